package unnamed;

/**
 * A context element that handles exceptions no coroutine caught (Kotlin's
 * CoroutineExceptionHandler): handleError receives the failing coroutine's context and the
 * exception, and may rethrow it.
 */
public interface ErrorHandler extends Element {
    void handleError(CoroutineContext context, Throwable exception) throws Throwable;
}
