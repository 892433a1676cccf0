package unnamed;

/** Argument check failures: each method throws the exception its name says. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Throws IllegalArgumentException with the message. */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
