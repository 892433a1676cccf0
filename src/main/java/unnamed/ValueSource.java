package unnamed;

/**
 * A value computed on first use (the build's copy of Kotlin's lazy): {@link #supplier} makes it,
 * {@link #value} keeps it once made (null before that).
 */
public final class ValueSource {
    public final Action supplier;
    public volatile Object value;
    private volatile boolean computed;

    public ValueSource(Action supplier) {
        this.supplier = supplier;
    }

    /** The value, computing it on the first call only. */
    public Object current() {
        if (computed) {
            return value;
        }
        synchronized (this) {
            if (!computed) {
                value = supplier.invoke();
                computed = true;
            }
            return value;
        }
    }
}
