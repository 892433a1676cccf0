package unnamed;

/** Joins pieces of text and numbers into one string (the build's outlined concatenations). */
public final class TextJoin {
    private TextJoin() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join2(String first, String second) {
        return first + second;
    }

    public static String join3(String first, String second, String third) {
        return first + second + third;
    }

    /** {@code prefix}, the count, then {@code suffix}. */
    public static String wrapCount(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }

    /** {@code before}, the first number, {@code between}, the second number, then {@code after}. */
    public static String wrapTwoInts(int first, int second, String before, String between, String after) {
        return before + first + between + second + after;
    }
}
