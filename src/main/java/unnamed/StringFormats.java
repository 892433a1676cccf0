package unnamed;

/** Joins pieces of text and numbers into one string (the build's outlined concatenations). */
public final class StringFormats {
    private StringFormats() {
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** {@code prefix}, the count, then {@code suffix}. */
    public static String formatCounted(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }
}
