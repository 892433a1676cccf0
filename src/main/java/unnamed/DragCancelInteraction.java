package unnamed;

/** The drag-cancel interaction: the drag source was cancelled. */
public final class DragCancelInteraction implements Provider2 {
    public final DragStartInteraction source;

    public DragCancelInteraction(DragStartInteraction source) {
        this.source = source;
    }
}
