package unnamed;

/** The drag-stop interaction: the drag delegate ended normally. */
public final class DragStopInteraction implements Provider2 {
    public final DragStartInteraction delegate;

    public DragStopInteraction(DragStartInteraction delegate) {
        this.delegate = delegate;
    }
}
