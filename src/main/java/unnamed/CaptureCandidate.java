package unnamed;

/**
 * A scroll-capture candidate found in the semantics tree: the scrollable node, its depth in the
 * tree (deeper candidates win), its viewport bounds in the window, and its layout coordinates.
 */
public final class CaptureCandidate {
    public final NodeChainWalker node;
    public final int depth;
    public final FocusRectResult viewportBoundsInWindow;
    public final LayoutCoordinates coordinates;

    public CaptureCandidate(NodeChainWalker node, int depth, FocusRectResult viewportBoundsInWindow, LayoutCoordinates coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.coordinates = coordinates;
    }

    @Override
    public String toString() {
        return "ScrollCaptureCandidate(node=" + node + ", depth=" + depth + ", viewportBoundsInWindow="
                + viewportBoundsInWindow + ", coordinates=" + coordinates + ")";
    }
}
