package unnamed;

/** Requirement failures. */
public final class RequireChecks {
    private RequireChecks() {
    }

    /** Throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
