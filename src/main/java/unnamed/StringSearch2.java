package unnamed;

/**
 * More string helpers from the build's copy of Kotlin's text functions: replacing every match,
 * prefix tests with optional case folding, and repeating.
 */
public final class StringSearch2 {
    private StringSearch2() {
    }

    /** The text with every occurrence of {@code oldValue} replaced by {@code newValue}. */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** True when the text starts with the prefix, folding case when asked. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /** The text repeated {@code count} times. */
    public static String repeat(CharSequence text, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + count + '.');
        }
        return text.toString().repeat(count);
    }
}
