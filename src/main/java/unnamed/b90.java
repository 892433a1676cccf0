package unnamed;

/** The drag-cancel interaction: the drag source was cancelled. */
public final class b90 implements Provider2 {
    public final DragStartInteraction source;

    public b90(DragStartInteraction source) {
        this.source = source;
    }
}
