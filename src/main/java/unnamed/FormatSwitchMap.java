package unnamed;

/** The summary mode of each preset format, indexed by the format's ordinal (format - 1). */
public final class FormatSwitchMap {
    /** Format 1 tokens, 2 ordered list, 3 template, 4 single value. */
    public static final int[] VALUES = {1, 2, 3, 4};

    private FormatSwitchMap() {
    }
}
