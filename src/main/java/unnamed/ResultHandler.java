package unnamed;

/**
 * Completion and retry decisions for one result.
 */
public interface ResultHandler extends Continuation {
    NoValueMarker createTask(Object obj, ComposableLambda3 composableLambda3);

    boolean isRetryable(Throwable th);

    void complete(Object obj);

    /** The context the resumed computation runs in. */
    CoroutineContext getDelegateState();

    /** Resumes the computation with result (a value, or a FailureWrapper). */
    void onResult(Object result);

    @Override
    default CoroutineContext getContext() {
        return getDelegateState();
    }

    @Override
    default void resumeWith(Object result) {
        onResult(result);
    }
}
