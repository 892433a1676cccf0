package unnamed;

/** Semantics keys about merging and focus. */
public final class NodeKeys {
    public static final AccessibilityKey FOCUSED = new AccessibilityKey("Focused");
    /** Whether a node merges its descendants' semantics into its own. */
    public static final AccessibilityKey KEY = new AccessibilityKey("MergeDescendants");

    private NodeKeys() {
    }
}
