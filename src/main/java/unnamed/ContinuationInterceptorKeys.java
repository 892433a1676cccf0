package unnamed;

/** The key the continuation interceptor (the dispatcher) stands under in a coroutine context. */
public final class ContinuationInterceptorKeys {
    private ContinuationInterceptorKeys() {
    }

    public static final ContextKey INTERCEPTOR_KEY = ContextKey.INTERCEPTOR;
}
