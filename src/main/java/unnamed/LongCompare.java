package unnamed;

/** Comparisons of long values. */
public final class LongCompare {
    private LongCompare() {
    }

    /** Whether value is at most limit. */
    public static boolean isAtMost(long value, long limit) {
        return value <= limit;
    }
}
