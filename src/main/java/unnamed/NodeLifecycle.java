package unnamed;

/** Restarts the lifecycle of a modifier node. */
public final class NodeLifecycle {
    private NodeLifecycle() {
    }

    /** Detaches and attaches the node again, so it picks up its new state. */
    public static void restart(ModifierNode node) {
        node.needsUpdate = false;
        node.markAsDetached();
        node.markAsAttached();
    }
}
