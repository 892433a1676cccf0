package unnamed;

/** Thrown when the coroutine machinery itself fails, which points at a bug rather than user code. */
public final class InternalCoroutineError extends Error {
    public InternalCoroutineError(String message, Throwable cause) {
        super(message, cause);
    }
}
