package unnamed;

/** A reference to a value read on demand: source yields its current value. */
public final class ValueRef {
    public final Action source;

    public ValueRef(Action source) {
        this.source = source;
    }
}
