package unnamed;

/** Where callers find the coroutine context with no elements. */
public final class EmptyRunContext {
    private EmptyRunContext() {
    }

    public static final EmptyContext INSTANCE = EmptyContext.INSTANCE;
}
