package unnamed;

/**
 * A node of a layout node's modifier chain. Nodes are linked from the head (outermost) to the tail
 * through parent and next; kindMask says which kinds of node this is (layout, draw, semantics, …)
 * and aggregateMask the kinds found in this node and every node after it. A delegating node's
 * delegates point back to it through node.
 */
public abstract class ModifierNode {
    /** The node that owns this one in the chain: itself, or the delegating node it serves. */
    public ModifierNode node = this;
    /** Kinds of this node, one bit per kind. */
    public int kindMask;
    /** Kinds of this node and of all nodes after it; -1 until computed. */
    public int aggregateMask = -1;
    /** The node before this one (toward the head). */
    public ModifierNode parent;
    /** The node after this one (toward the tail), or the next delegate of a delegating node. */
    public ModifierNode next;
    /** The delegating node that holds this node as a delegate, or null. */
    public ModifierNode parentNode;
    /** True between attach and detach. */
    public boolean attached;
    /** Set when the node was updated while detached and must be invalidated on attach. */
    public boolean needsUpdate;
    /** The coordinator that measures and draws this node, once attached. */
    public LayoutNodeRef coordinator;

    /** True between attach and detach. */
    public boolean isAttached() {
        return node.attached;
    }

    /** Marks the node attached and runs onAttach. */
    public void markAsAttached() {
        if (attached) {
            throw new IllegalStateException("node attached multiple times");
        }
        attached = true;
        onAttach();
        if (needsUpdate) {
            needsUpdate = false;
            onInvalidated();
        }
    }

    /** Runs onDetach and marks the node detached. */
    public void markAsDetached() {
        if (!attached) {
            throw new IllegalStateException("Cannot detach a node that is not attached");
        }
        onDetach();
        attached = false;
    }

    /** Resets state before the node is reused for another element. */
    public void reset() {
        if (!attached) {
            throw new IllegalStateException("reset() called on an unattached node");
        }
        onReset();
    }

    /** Called when the node joins an attached layout node; runs enable(). */
    public void onAttach() {
        enable();
    }

    /** Called when the node leaves its layout node; runs disable(). */
    public void onDetach() {
        disable();
    }

    /** Hook for nodes that only track whether they are attached. */
    public void enable() {
    }

    /** Hook for nodes that only track whether they are attached. */
    public void disable() {
    }

    /** Called when the node is about to be reused. */
    public void onReset() {
    }

    /** Called when the node was updated while detached and has now been attached. */
    public void onInvalidated() {
    }

    /** Sets the coordinator of this node. */
    public void updateCoordinator(LayoutNodeRef coordinator) {
        this.coordinator = coordinator;
    }
}
