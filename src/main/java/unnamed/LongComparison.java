package unnamed;

/** Comparisons of long values. */
public final class LongComparison {
    private LongComparison() {
    }

    /** True when a and b hold the same value. */
    public static boolean areEqual(long a, long b) {
        return a == b;
    }
}
