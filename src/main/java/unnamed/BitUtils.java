package unnamed;

/** Comparisons of packed bit values. */
public final class BitUtils {
    private BitUtils() {
    }

    public static boolean areEqual(long a, long b) {
        return a == b;
    }
}
