package unnamed;

/** Text of a pair of bounds. */
public final class ProfileAssistant {
    private ProfileAssistant() {
    }

    /** open, start, separator, end, close. */
    public static String join(Object start, Object end, String open, String separator, String close) {
        return open + start + separator + end + close;
    }
}
