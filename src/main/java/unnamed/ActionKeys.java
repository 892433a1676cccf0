package unnamed;

/** Semantics keys of the actions a node offers. */
public final class ActionKeys {
    public static final AccessibilityKey CLICK_ACTION = new AccessibilityKey("OnClick");
    public static final AccessibilityKey GET_TEXT_LAYOUT_ACTION = new AccessibilityKey("GetTextLayoutResult");
    public static final AccessibilityKey LONG_CLICK_ACTION = new AccessibilityKey("OnLongClick");
    public static final AccessibilityKey EDIT_ACTION = new AccessibilityKey("SetText");
    public static final AccessibilityKey INSERT_ACTION = new AccessibilityKey("InsertTextAtCursor");
    public static final AccessibilityKey SELECTION_ACTION = new AccessibilityKey("SetSelection");
    public static final AccessibilityKey IME_ACTION = new AccessibilityKey("PerformImeAction");
    public static final AccessibilityKey COPY_ACTION = new AccessibilityKey("CopyText");
    public static final AccessibilityKey CUT_ACTION = new AccessibilityKey("CutText");
    public static final AccessibilityKey PASTE_ACTION = new AccessibilityKey("PasteText");

    private ActionKeys() {
    }
}
