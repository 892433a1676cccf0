package unnamed;

/** State check failures. */
public final class StateChecks {
    private StateChecks() {
    }

    /** Throws IllegalStateException with the message. */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
