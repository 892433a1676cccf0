package unnamed;

/** String joining. */
public final class StringJoins {
    private StringJoins() {
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
