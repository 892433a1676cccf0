package unnamed;

/** Joins pieces of text into one string (the build's outlined string concatenations). */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
