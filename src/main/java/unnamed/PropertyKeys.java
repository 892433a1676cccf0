package unnamed;

/** Semantics keys of editable text fields and nodes. */
public final class PropertyKeys {
    public static final AccessibilityKey TEXT_VALUE = new AccessibilityKey("EditableText");
    public static final AccessibilityKey DISPLAY_TEXT = new AccessibilityKey("Text");
    public static final AccessibilityKey SELECTION_RANGE = new AccessibilityKey("TextSelectionRange");
    public static final AccessibilityKey READ_ONLY = new AccessibilityKey("IsEditable");
    public static final AccessibilityKey SINGLE_LINE = new AccessibilityKey("SingleLine");
    public static final AccessibilityKey INPUT_ACTION = new AccessibilityKey("ImeAction");
    public static final AccessibilityKey LABELS = new AccessibilityKey("ContentDescription");
    public static final AccessibilityKey OWNER = new AccessibilityKey("Role");
    /** The progress range of a progress indicator (its default: indeterminate). */
    public static final AccessibilityKey key = new AccessibilityKey("ProgressBarRangeInfo");

    private PropertyKeys() {
    }
}
