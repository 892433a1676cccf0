package unnamed;

/** The drag-stop interaction: the drag delegate ended normally. */
public final class d90 implements Provider2 {
    public final c90 delegate;

    public d90(c90 delegate) {
        this.delegate = delegate;
    }
}
