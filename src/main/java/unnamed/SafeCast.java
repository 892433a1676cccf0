package unnamed;

/**
 * The cast a DispatchKey uses to accept an element; kind 20 accepts coroutine dispatchers.
 */
public final class SafeCast {
    public final int kind;

    public SafeCast(int kind, byte marker) {
        this.kind = kind;
    }

    /** The element itself when it has the kind's type, else null. */
    public Object apply(Object element) {
        switch (kind) {
            case 20:
                return element instanceof CoroutineDispatcherBase ? element : null;
            default:
                throw new IllegalStateException("no cast of kind " + kind);
        }
    }
}
