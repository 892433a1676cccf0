package unnamed;

/** Message builders for errors. */
public final class Messages {
    private Messages() {
    }

    /** message followed by number. */
    public static String withNumber(String message, int number) {
        return message + number;
    }
}
