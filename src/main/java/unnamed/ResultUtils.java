package unnamed;

/**
 * Reads a result value as the coroutine machinery passes it (a plain value, or a
 * {@link FailureWrapper} for a failure): each method gives the exception of a failure, or null.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** The exception of a failed result, or null for a success. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureWrapper ? ((FailureWrapper) result).exception : null;
    }

    /** The failed result that carries {@code exception}. */
    public static Object createFailure(Throwable exception) {
        return new FailureWrapper(exception);
    }

    /** Same as {@link #exceptionOrNull}. */
    public static Throwable failureOf(Object result) {
        return exceptionOrNull(result);
    }

    /** Same as {@link #exceptionOrNull}. */
    public static Throwable getFailure(Object result) {
        return exceptionOrNull(result);
    }
}
