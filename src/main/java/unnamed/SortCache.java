package unnamed;

/**
 * The comparison the semantics ordering falls back on, chosen by kind: kind 23 orders two nodes
 * by their TraversalIndex property (0 when unset), so a lower index is visited first.
 */
public final class SortCache {
    /** The semantics property that overrides a node's traversal order. */
    public static final AccessibilityKey TRAVERSAL_INDEX = new AccessibilityKey("TraversalIndex");

    public final int kind;

    public SortCache(int kind) {
        this.kind = kind;
    }

    /** Compares left and right, as Comparator.compare does. */
    public Object h(Object left, Object right) {
        return Float.compare(traversalIndex(left), traversalIndex(right));
    }

    private static float traversalIndex(Object node) {
        if (node instanceof NodeChainWalker) {
            Object value = ((NodeChainWalker) node).chainState.get(TRAVERSAL_INDEX);
            if (value instanceof Number) {
                return ((Number) value).floatValue();
            }
        }
        return 0.0F;
    }
}
