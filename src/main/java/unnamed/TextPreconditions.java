package unnamed;

/** Argument checks of the text code. */
public final class TextPreconditions {
    private TextPreconditions() {
    }

    /** Fails with an IllegalArgumentException carrying the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
