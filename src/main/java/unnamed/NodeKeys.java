package unnamed;

/** Semantics keys about merging and focus. */
public final class NodeKeys {
    public static final AccessibilityKey FOCUSED = new AccessibilityKey("Focused");

    private NodeKeys() {
    }
}
