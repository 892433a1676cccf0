package unnamed;

public final class InvalidationScheduler {
    public final FocusManagerOwner root;
    public final ComposeView owner;
    public final Connection dirtyNodes;
    public final Connection pendingNodes;
    public boolean invalidated;

    public InvalidationScheduler(FocusManagerOwner root, ComposeView owner) {
        this.root = root;
        this.owner = owner;
        // Touches the shared empty set before the node sets are created.
        Connection emptySet = ConnectionDefaults.EMPTY;
        this.dirtyNodes = new Connection();
        this.pendingNodes = new Connection();
    }

    /**
     * Only the first call while invalidated is false queues work. The indexOf check also keeps an
     * equal callback from being queued twice.
     */
    public final void invalidate() {
        if (!this.invalidated) {
            DialogActionRunner callback = new DialogActionRunner(0, this, InvalidationScheduler.class, "invalidateNodes", "invalidateNodes()V", 0, 0, 15);
            CallbackQueue queue = this.owner.s0;
            if (queue.indexOf(callback) < 0) {
                queue.add(callback);
            }
            // Set after queueing, so later calls return without building a new callback.
            this.invalidated = true;
        }
    }

    /**
     * The queued pass: every dirty focus target that holds focus but can no longer take it gives
     * its focus up, the root drops a focus that left the tree, and both node sets are emptied.
     */
    public final void invalidateNodes() {
        this.invalidated = false;
        Object[] nodes = this.dirtyNodes.elements;
        for (int i = 0; nodes != null && i < nodes.length; i++) {
            if (nodes[i] instanceof FocusNode node && node.isFocused() && !node.canFocus()) {
                this.root.clearFocus(true);
            }
        }
        this.dirtyNodes.clear();
        this.pendingNodes.clear();
        this.root.refreshFocusState();
    }
}
