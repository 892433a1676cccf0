package unnamed;

/**
 * A value computed on first use (Kotlin's synchronized Lazy): getValue runs the initializer once,
 * under a lock, and keeps its result (a failure too, as a FailureWrapper, when the initializer
 * returns one); set replaces the value, and later reads see it without running the initializer.
 */
public final class LazyHolder {
    private static final Object UNINITIALIZED = new Object();

    private Action initializer;
    private volatile Object value = UNINITIALIZED;

    public LazyHolder(Action initializer) {
        this.initializer = initializer;
    }

    /** The value, computing it on the first call. */
    public Object getValue() {
        Object current = value;
        if (current != UNINITIALIZED) {
            return current;
        }
        synchronized (this) {
            current = value;
            if (current == UNINITIALIZED) {
                current = initializer.invoke();
                value = current;
                initializer = null;
            }
            return current;
        }
    }

    /** True once the value was computed or set. */
    public boolean isInitialized() {
        return value != UNINITIALIZED;
    }

    /** Replaces the value; the initializer no longer runs. */
    public synchronized void set(Object newValue) {
        value = newValue;
        initializer = null;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
