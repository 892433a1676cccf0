package unnamed;

/**
 * Completion and retry decisions for one result.
 */
public interface ResultHandler extends Continuation {
    NoValueMarker createTask(Object obj, ComposableLambda3 composableLambda3);

    boolean isRetryable(Throwable th);

    void complete(Object obj);
}
