package unnamed;

/** The drag-stop interaction: the drag delegate ended normally. */
public final class d90 implements Provider2 {
    public final DragStartInteraction delegate;

    public d90(DragStartInteraction delegate) {
        this.delegate = delegate;
    }
}
