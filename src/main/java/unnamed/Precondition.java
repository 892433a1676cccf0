package unnamed;

/** Precondition failures. */
public final class Precondition {
    private Precondition() {
    }

    /** Throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
