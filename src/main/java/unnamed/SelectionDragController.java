package unnamed;

/**
 * A press on a post row that may become a gesture: the post it targets and the row's own click
 * (a host Function0, may be null), which a plain single tap still runs.
 */
public final class SelectionDragController {
    public final GesturePost post;
    public final Object nativeClick;

    public SelectionDragController(GesturePost post, Object nativeClick) {
        this.post = post;
        this.nativeClick = nativeClick;
    }
}
