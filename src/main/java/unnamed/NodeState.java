package unnamed;

/**
 * The lookahead pass state of a layout node: how its parent uses it, the pass flags, its alignment
 * lines, and the operations of the pass (relayout of the children, the outer coordinator, reset).
 * dismissible and sticky mark a node state kept by a dismissible container.
 */
public final class NodeState {
    public final Key node;
    public ParentUsage usage;
    public PassState passState;
    public PassFlags alignmentLines;
    public boolean dismissible;
    public boolean sticky;

    public NodeState() {
        this(null);
    }

    public NodeState(Key node) {
        this.node = node;
    }

    /** Places the children again, so alignment lines hold current positions. */
    public void layoutChildren() {
        if (node != null && node.measured != null) {
            node.measured.placeChildren(node.chain.outer.offset, 0f, null);
        }
    }

    /** The outer coordinator of the node. */
    public LayoutNodeRef outerCoordinator() {
        return node.chain.outer;
    }

    /** Forgets the lookahead results. */
    public void reset() {
        usage = null;
        dismissible = false;
        sticky = false;
        if (node != null) {
            node.invalidateMeasure();
        }
    }
}
