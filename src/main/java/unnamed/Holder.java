package unnamed;

/**
 * Immutable box for one value, fixed at construction.
 */
public final class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
