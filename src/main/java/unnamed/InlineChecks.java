package unnamed;

/** Failing checks of inlined code: fail (or illegalState) throws IllegalStateException with the message. */
public final class InlineChecks {
    private InlineChecks() {
    }

    public static Void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Same as fail. */
    public static Void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
