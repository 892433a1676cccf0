package unnamed;

/**
 * A semantics node as the view's accessibility side keeps it: the node and its bounds in the
 * view, adjusted to what is visible (left, top, right, bottom in px).
 */
public final class SemanticsEntry {
    public final NodeChainWalker node;
    public final android.graphics.Rect adjustedBounds;

    public SemanticsEntry(NodeChainWalker node, android.graphics.Rect adjustedBounds) {
        this.node = node;
        this.adjustedBounds = adjustedBounds;
    }

    @Override
    public String toString() {
        return "SemanticsNodeWithAdjustedBounds(node=" + node + ", adjustedBounds=" + adjustedBounds + ")";
    }
}
