package unnamed;

/** Tests whether a modifier node takes an event at a position. */
public final class NodeMatching {
    private NodeMatching() {
    }

    /**
     * True when node is attached and position (a packed float offset in the root, as a Number)
     * lies within the node's layout bounds.
     */
    public static boolean accepts(ModifierNode node, Object position) {
        if (!(position instanceof Number) || !node.node.attached || node.coordinator == null) {
            return false;
        }
        long packed = ((Number) position).longValue();
        float x = Float.intBitsToFloat((int) (packed >> 32));
        float y = Float.intBitsToFloat((int) packed);
        LayoutNodeRef coordinator = node.coordinator;
        long origin = coordinator.localToRoot(0L);
        float left = Float.intBitsToFloat((int) (origin >> 32));
        float top = Float.intBitsToFloat((int) origin);
        long size = coordinator.getSize();
        return x >= left && y >= top && x < left + (int) (size >> 32) && y < top + (int) size;
    }
}
