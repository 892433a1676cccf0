package unnamed;

/** Semantics action keys: a node's primary (click) and secondary (long click) action, and dismiss. */
public final class SemanticsActions {
    public static final AccessibilityKey PRIMARY = ActionKeys.CLICK_ACTION;
    public static final AccessibilityKey SECONDARY = ActionKeys.LONG_CLICK_ACTION;
    /** Dismisses the node (a dialog or a popup). */
    public static final AccessibilityKey DISMISS = new AccessibilityKey("Dismiss");

    private SemanticsActions() {
    }
}
