package unnamed;

/** Failure helpers of the speech and codec parsers: each throws and never returns. */
public final class SpeechParser {
    private SpeechParser() {
    }

    /** Throws IllegalArgumentException with message (bad input). */
    public static IllegalArgumentException fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalStateException with message (a state that should not happen). */
    public static IllegalStateException failState(String message) {
        throw new IllegalStateException(message);
    }
}
