package unnamed;

/**
 * Throws the standard exceptions for failed preconditions with the caller's message.
 */
public final class Errors2 {
    private Errors2() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed argument precondition. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
