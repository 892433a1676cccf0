package unnamed;

/**
 * A context element that wraps the continuations resumed under it (a dispatcher wraps them so that
 * they resume on its threads).
 */
public interface ContinuationInterceptor extends Element {
    Continuation interceptContinuation(Continuation continuation);
}
