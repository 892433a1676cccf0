package unnamed;

/** Range factories. */
public final class RangesKt {
    private RangesKt() {
    }

    /** The range from start up to, not including, end. */
    public static IntRange until(int start, int end) {
        return Ranges.until(start, end);
    }
}
