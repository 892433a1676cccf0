package unnamed;

/**
 * Failed requirements (Kotlin's require and check): argument throws IllegalArgumentException,
 * state IllegalStateException, both with the caller's message.
 */
public final class Requirements {
    private Requirements() {
    }

    public static void argument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void state(String message) {
        throw new IllegalStateException(message);
    }
}
