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

    public static final AccessibilityKey STATE_DESCRIPTION = new AccessibilityKey("StateDescription");
    public static final AccessibilityKey SELECTED = new AccessibilityKey("Selected");
    public static final AccessibilityKey TOGGLE_STATE = new AccessibilityKey("ToggleableState");
    public static final AccessibilityKey DISABLED = new AccessibilityKey("Disabled");
    public static final AccessibilityKey INVISIBLE_TO_USER = new AccessibilityKey("InvisibleToUser");
    public static final AccessibilityKey HIDE_FROM_ACCESSIBILITY = new AccessibilityKey("HideFromAccessibility");
    /** The keys under the one-letter names some callers use. */
    public static final AccessibilityKey a = LABELS;
    public static final AccessibilityKey b = STATE_DESCRIPTION;
    public static final AccessibilityKey c = key;
    public static final AccessibilityKey j = DISABLED;
    public static final AccessibilityKey x = OWNER;
    public static final AccessibilityKey A = DISPLAY_TEXT;
    public static final AccessibilityKey E = TEXT_VALUE;
    public static final AccessibilityKey I = SELECTED;
    public static final AccessibilityKey J = TOGGLE_STATE;

    private PropertyKeys() {
    }
}
