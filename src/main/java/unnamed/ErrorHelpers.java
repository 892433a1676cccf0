package unnamed;

/** Throwing helpers. */
public final class ErrorHelpers {
    private ErrorHelpers() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
