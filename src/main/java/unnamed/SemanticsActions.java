package unnamed;

/** Semantics action keys: a node's primary (click) and secondary (long click) action, and dismiss. */
public final class SemanticsActions {
    public static final AccessibilityKey PRIMARY = ActionKeys.CLICK_ACTION;
    public static final AccessibilityKey SECONDARY = ActionKeys.LONG_CLICK_ACTION;
    /** Dismisses the node (a dialog or a popup). */
    public static final AccessibilityKey DISMISS = new AccessibilityKey("Dismiss");
    /** Shows a substitute text (a translation) in place of the node's text; takes an AnnotatedText. */
    public static final AccessibilityKey SET_TEXT_SUBSTITUTION = new AccessibilityKey("SetTextSubstitution");

    private SemanticsActions() {
    }
}
