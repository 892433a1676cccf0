package unnamed;

/** Continuation helpers. */
public final class ContinuationHelpers {
    private ContinuationHelpers() {
    }

    /**
     * The continuation as its context's interceptor wraps it (so resuming it goes through the
     * dispatcher); a continuation that is not a compiled frame is returned as is.
     */
    public static Continuation intercept(Continuation continuation) {
        return continuation instanceof BaseContinuation ? ((BaseContinuation) continuation).intercepted() : continuation;
    }
}
