package unnamed;

/**
 * Joins the text of its arguments into one string.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String join(String first, Object second) {
        return first + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String concat3(Object first, Object second, Object third) {
        return concat(first, second, third);
    }
}
