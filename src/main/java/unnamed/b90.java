package unnamed;

/** The drag-cancel interaction: the drag source was cancelled. */
public final class b90 implements Provider2 {
    public final c90 source;

    public b90(c90 source) {
        this.source = source;
    }
}
