package unnamed;

/**
 * How a selection update treats the previous selection: kind 0 starts a new selection at the
 * press point, any other kind extends the current one.
 */
public final class SelectionHint {
    public final int kind;

    public SelectionHint(int kind) {
        this.kind = kind;
    }

    public boolean startsNew() {
        return this.kind == 0;
    }
}
