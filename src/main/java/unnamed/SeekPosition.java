package unnamed;

/**
 * A text range packed in one long (start in the high 32 bits, end in the low 32), boxed so it can
 * be stored in states; the static helpers read and compare packed ranges.
 */
public final class SeekPosition {
    /** The empty range at offset 0. */
    public static final long ZERO = 0L;
    public static final long EMPTY = 0L;
    public static final long DEFAULT = 0L;
    public static final long ZERO_MARKER = 0L;

    public final long packed;
    /** The same packed value as {@link #packed}. */
    public final long packedValue;

    public SeekPosition(long packed) {
        this.packed = packed;
        this.packedValue = packed;
    }

    public static long pack(int start, int end) {
        return (((long) start) << 32) | (end & 0xffffffffL);
    }

    public static int start(long range) {
        return (int) (range >> 32);
    }

    public static int end(long range) {
        return (int) range;
    }

    /** The smaller end of the range. */
    public static int getStart(long range) {
        return Math.min(start(range), end(range));
    }

    /** The larger end of the range. */
    public static int getEnd(long range) {
        return Math.max(start(range), end(range));
    }

    public static int startOf(long range) {
        return Math.min(start(range), end(range));
    }

    public static int endOf(long range) {
        return Math.max(start(range), end(range));
    }

    /** The larger end of the range: where the caret stands for a focus rectangle. */
    public static int fromPosition(long range) {
        return endOf(range);
    }

    public static int minOf(long range) {
        return startOf(range);
    }

    public static int maxOf(long range) {
        return endOf(range);
    }

    public static boolean samePacked(long a, long b) {
        return a == b;
    }

    /** Alias of {@link #pack}. */
    public static long collapsed(int start, int end) {
        return pack(start, end);
    }

    public static int length(long range) {
        return endOf(range) - startOf(range);
    }

    public static boolean isCollapsed(long range) {
        return start(range) == end(range);
    }

    public static boolean sameRange(long a, long b) {
        return a == b;
    }

    public static boolean isSame(long a, Object b) {
        return b instanceof SeekPosition && ((SeekPosition) b).packed == a;
    }

    public static boolean isSame(long a, long b) {
        return a == b;
    }

    public static boolean equalTo(long a, long b) {
        return a == b;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SeekPosition && ((SeekPosition) other).packed == this.packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public String toString() {
        return "TextRange(" + start(this.packed) + ", " + end(this.packed) + ")";
    }
}
