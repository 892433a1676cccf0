package unnamed;

/** Owner lookups for layout nodes. */
public final class LayoutOwnerUtils {
    private LayoutOwnerUtils() {
    }

    /** The owner the node is attached to; fails when it is not attached. */
    public static Owner requireOwner(Key node) {
        return LayoutNodeOwners.a(node);
    }

    /** The owner of the layout node a modifier node sits on; fails when it is not attached. */
    public static Owner requireOwner(ContentActions node) {
        LayoutNodeRef coordinator = ((ModifierNode) node).coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return requireOwner(coordinator.layoutNode);
    }
}
