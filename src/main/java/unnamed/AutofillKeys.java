package unnamed;

/** Semantics keys that carry autofill data. */
public final class AutofillKeys {
    public static final AccessibilityKey AUTOFILL_TYPE = new AccessibilityKey("ContentDataType");
    public static final AccessibilityKey HINT = new AccessibilityKey("ContentType");
    public static final AccessibilityKey TOGGLE = new AccessibilityKey("ToggleableState");
    public static final AccessibilityKey DATE = new AccessibilityKey("EditableText");
    public static final AccessibilityKey VISIBLE = new AccessibilityKey("Visible");

    private AutofillKeys() {
    }
}
