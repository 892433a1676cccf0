package unnamed;

/**
 * Key of a coroutine context element. INTERCEPTOR is the key the continuation interceptor (the
 * dispatcher) stands under.
 */
public interface ContextKey extends ContextElementKey {
    ContextKey INTERCEPTOR = LayoutConstants.startArrangement;
}
