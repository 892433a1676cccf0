package unnamed;

/** Builds the messages of argument checks from their parts. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    /** prefix, then value, then suffix: join(5, "endIndex < beginIndex: ", " < 0") is "endIndex < beginIndex: 5 < 0". */
    public static String join(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
