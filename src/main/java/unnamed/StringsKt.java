package unnamed;

/** String tests. */
public final class StringsKt {
    private StringsKt() {
    }

    /** Whether text starts with prefix, optionally ignoring case. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return ignoreCase ? text.regionMatches(true, 0, prefix, 0, prefix.length()) : text.startsWith(prefix);
    }
}
