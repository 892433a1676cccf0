package unnamed;

/** Semantics keys of toggles and text changes. */
public final class SemanticsKeys {
    public static final AccessibilityKey CHECKED = new AccessibilityKey("ToggleableState");
    public static final AccessibilityKey blockingKey = new AccessibilityKey("IsEditable");
    public static final AccessibilityKey changeKey = new AccessibilityKey("EditableText");

    private SemanticsKeys() {
    }
}
