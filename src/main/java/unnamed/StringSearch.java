package unnamed;

/**
 * String searching and trimming helpers (the build's copy of Kotlin's text functions): blank and
 * empty tests, prefixes, containment with optional case folding, char search and trimming.
 */
public final class StringSearch {
    private StringSearch() {
    }

    /** True when the text is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True when the text is null or has no chars. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The first {@code n} chars of the text, or the whole text when it is shorter. */
    public static String truncate(String text, int n) {
        return take(text, n);
    }

    /** The first {@code n} chars of the text, or the whole text when it is shorter. */
    public static String take(String text, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            boolean white = Character.isWhitespace(text.charAt(startFound ? end : start));
            if (!startFound) {
                if (!white) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!white) {
                    break;
                }
                end--;
            }
        }
        return text.subSequence(start, end + 1);
    }

    /** The text made ready for storing: whitespace at both ends removed. */
    public static CharSequence normalize(CharSequence text) {
        return trim(text);
    }

    /**
     * Index of {@code c} from {@code startIndex}, or -1. Bit 4 of {@code defaults} means the search
     * is case-sensitive (the default); bit 2 means the start index is the default 0.
     */
    public static int indexOf(CharSequence text, char c, int startIndex, int defaults) {
        int start = (defaults & 2) != 0 ? 0 : Math.max(startIndex, 0);
        for (int i = start; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    /** Index of {@code c} with the same default bits as {@link #indexOf}. */
    public static int indexOfChar(CharSequence text, char c, int startIndex, int defaults) {
        return indexOf(text, c, startIndex, defaults);
    }

    /**
     * Last index of {@code c} at or before {@code startIndex}, or -1; bit 2 of {@code defaults}
     * means the search starts at the last char.
     */
    public static int lastIndexOf(CharSequence text, char c, int startIndex, int defaults) {
        int start = (defaults & 2) != 0 ? text.length() - 1 : Math.min(startIndex, text.length() - 1);
        for (int i = start; i >= 0; i--) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    /** True when {@code other} occurs in {@code text}, folding case when asked. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        String haystack = text.toString();
        String needle = other.toString();
        if (!ignoreCase) {
            return haystack.contains(needle);
        }
        int max = haystack.length() - needle.length();
        for (int i = 0; i <= max; i++) {
            if (haystack.regionMatches(true, i, needle, 0, needle.length())) {
                return true;
            }
        }
        return false;
    }

    /** Same as {@link #contains}. */
    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase);
    }
}
