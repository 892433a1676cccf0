package unnamed;

/** Precondition failures: each throw method builds the exception its name says and throws it. */
public final class Checks {
    private Checks() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** Throws IllegalArgumentException (a failed requirement). */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalStateException (a failed check). */
    public static void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Returns the value; throws NullPointerException with the message when it is null. */
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
