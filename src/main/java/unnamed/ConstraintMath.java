package unnamed;

/**
 * Layout constraints packed into a long, and the functions on them. The low 2 bits pick how the
 * remaining 62 bits are split between width and height: minWidth starts at bit 2, minHeight right
 * after it, maxWidth at bit 33 and maxHeight right after it. Maximums are stored plus one, so 0
 * means unbounded (Integer.MAX_VALUE).
 */
public final class ConstraintMath {
    public static final int Infinity = Integer.MAX_VALUE;

    /** Bits for width, per focus value; height gets 31 minus that. */
    private static final int[] WIDTH_BITS = {13, 18, 15, 16};

    private ConstraintMath() {
    }

    private static int widthBits(long constraints) {
        return WIDTH_BITS[(int) (constraints & 3L)];
    }

    private static int bitsNeeded(int value) {
        return value == 0 ? 0 : 32 - Integer.numberOfLeadingZeros(value);
    }

    /** Packs the four bounds; a maximum of Integer.MAX_VALUE means unbounded. */
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        if (minWidth < 0 || minHeight < 0 || maxWidth < minWidth || maxHeight < minHeight) {
            throw new IllegalArgumentException("Invalid constraints: minWidth=" + minWidth + ", maxWidth=" + maxWidth
                    + ", minHeight=" + minHeight + ", maxHeight=" + maxHeight);
        }
        int storedMaxWidth = maxWidth == Infinity ? 0 : maxWidth + 1;
        int storedMaxHeight = maxHeight == Infinity ? 0 : maxHeight + 1;
        int needWidth = Math.max(bitsNeeded(minWidth), bitsNeeded(storedMaxWidth));
        int needHeight = Math.max(bitsNeeded(minHeight), bitsNeeded(storedMaxHeight));
        for (int focus = 0; focus < 4; focus++) {
            int w = WIDTH_BITS[focus];
            if (needWidth <= w && needHeight <= 31 - w) {
                return (long) focus | ((long) minWidth << 2) | ((long) minHeight << (2 + w))
                        | ((long) storedMaxWidth << 33) | ((long) storedMaxHeight << (33 + w));
            }
        }
        int tooLarge = needWidth > 18 ? Math.max(minWidth, storedMaxWidth) : Math.max(minHeight, storedMaxHeight);
        reportTooLarge(tooLarge);
        return 0L;
    }

    /**
     * create with defaults: mask bit 1 minWidth 0, 2 maxWidth unbounded, 4 minHeight 0, 8 maxHeight
     * unbounded (15: the open constraints).
     */
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return create((mask & 1) != 0 ? 0 : minWidth, (mask & 2) != 0 ? Infinity : maxWidth,
                (mask & 4) != 0 ? 0 : minHeight, (mask & 8) != 0 ? Infinity : maxHeight);
    }

    /** Same as create, for bounds already known to be valid. */
    public static long createChecked(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return create(minWidth, maxWidth, minHeight, maxHeight);
    }

    /** Constraints that allow exactly one size. */
    public static long fixed(int width, int height) {
        return create(width, width, height, height);
    }

    /** Fails for a size too large to pack. */
    public static void reportTooLarge(int size) {
        throw new IllegalArgumentException("Can't represent a size of " + size + " in Constraints");
    }

    public static int minWidth(long constraints) {
        return (int) ((constraints >>> 2) & ((1L << widthBits(constraints)) - 1));
    }

    public static int minHeight(long constraints) {
        int w = widthBits(constraints);
        return (int) ((constraints >>> (2 + w)) & ((1L << (31 - w)) - 1));
    }

    public static int maxWidth(long constraints) {
        int stored = (int) ((constraints >>> 33) & ((1L << widthBits(constraints)) - 1));
        return stored == 0 ? Infinity : stored - 1;
    }

    public static int maxHeight(long constraints) {
        int w = widthBits(constraints);
        int stored = (int) ((constraints >>> (33 + w)) & ((1L << (31 - w)) - 1));
        return stored == 0 ? Infinity : stored - 1;
    }

    public static boolean hasBoundedWidth(long constraints) {
        return maxWidth(constraints) != Infinity;
    }

    public static boolean hasBoundedHeight(long constraints) {
        return maxHeight(constraints) != Infinity;
    }

    public static boolean hasFixedWidth(long constraints) {
        return minWidth(constraints) == maxWidth(constraints);
    }

    public static boolean hasFixedHeight(long constraints) {
        return minHeight(constraints) == maxHeight(constraints);
    }

    public static boolean isSamePacked(long a, long b) {
        return a == b;
    }

    /** width forced into [minWidth, maxWidth]. */
    public static int constrainWidth(int width, long constraints) {
        return Math.max(minWidth(constraints), Math.min(width, maxWidth(constraints)));
    }

    /** height forced into [minHeight, maxHeight]. */
    public static int constrainHeight(int height, long constraints) {
        return Math.max(minHeight(constraints), Math.min(height, maxHeight(constraints)));
    }

    /** The constraints grown (or, with negative values, shrunk) by the given amounts, never below 0. */
    public static long offset(long constraints, int horizontal, int vertical) {
        int minWidth = Math.max(0, minWidth(constraints) + horizontal);
        int maxWidth = addMax(maxWidth(constraints), horizontal);
        int minHeight = Math.max(0, minHeight(constraints) + vertical);
        int maxHeight = addMax(maxHeight(constraints), vertical);
        return create(minWidth, Math.max(minWidth, maxWidth), minHeight, Math.max(minHeight, maxHeight));
    }

    /** Same as offset. */
    public static long deflate(long constraints, int horizontal, int vertical) {
        return offset(constraints, horizontal, vertical);
    }

    private static int addMax(int max, int delta) {
        return max == Infinity ? Infinity : Math.max(0, max + delta);
    }

    /** "Constraints(minWidth = …, maxWidth = …, minHeight = …, maxHeight = …)". */
    public static String describe(long constraints) {
        int maxWidth = maxWidth(constraints);
        int maxHeight = maxHeight(constraints);
        return "Constraints(minWidth = " + minWidth(constraints) + ", maxWidth = " + (maxWidth == Infinity ? "Infinity" : String.valueOf(maxWidth))
                + ", minHeight = " + minHeight(constraints) + ", maxHeight = " + (maxHeight == Infinity ? "Infinity" : String.valueOf(maxHeight)) + ")";
    }
}
