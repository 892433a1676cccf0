package unnamed;

import java.io.Serializable;

/** The coroutine context with no elements: plus returns the other context, get finds nothing. */
public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();
    public static final EmptyContext EMPTY = INSTANCE;

    private EmptyContext() {
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public CoroutineContext minusKey(ContextElementKey key) {
        return this;
    }

    @Override
    public Object fold(BiActionHandler operation, Object initial) {
        return initial;
    }

    @Override
    public Element get(ContextElementKey key) {
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
