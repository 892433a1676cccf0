package unnamed;

/**
 * A 2D offset in pixels packed into a long: x in the high 32 bits and y in the low 32 bits, both as
 * float bits. The static functions work on packed values; an instance boxes one value (for states
 * and animations).
 */
public final class Offset {
    public static final long Zero = 0L;
    /** The "no offset given" marker: both coordinates NaN. */
    public static final long Unspecified = 0x7FC000007FC00000L;

    public final long packedValue;
    public final long a;
    public final long packed;

    public Offset(long packedValue) {
        this.packedValue = packedValue;
        this.a = packedValue;
        this.packed = packedValue;
    }

    /** The boxed offset, or fallback when there is none. */
    public static long orDefault(Long offset, long fallback) {
        return offset != null ? offset : fallback;
    }

    /** Same as minus(a, b). */
    public static long difference(long a, long b) {
        return minus(a, b);
    }

    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    public static long plus(long a, long b) {
        return pack(x(a) + x(b), y(a) + y(b));
    }

    public static long add(long a, long b) {
        return plus(a, b);
    }

    public static long minus(long a, long b) {
        return pack(x(a) - x(b), y(a) - y(b));
    }

    /**
     * A copy of offset with one coordinate replaced by value: mask 1 keeps x and sets y, mask 2
     * keeps y and sets x.
     */
    public static long copy(long offset, float value, int mask) {
        float x = (mask & 1) != 0 ? x(offset) : value;
        float y = (mask & 2) != 0 ? y(offset) : value;
        return pack(x, y);
    }

    public static long times(long offset, float factor) {
        return pack(x(offset) * factor, y(offset) * factor);
    }

    /** The length of the offset as a vector. */
    public static float getDistance(long offset) {
        float x = x(offset);
        float y = y(offset);
        return (float) Math.sqrt(x * x + y * y);
    }

    public static float distance(long offset) {
        return getDistance(offset);
    }

    public static boolean isEqual(long a, long b) {
        return a == b;
    }

    public static String format(long offset) {
        if (offset == Unspecified) {
            return "Offset.Unspecified";
        }
        return "Offset(" + x(offset) + ", " + y(offset) + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Offset && ((Offset) other).packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return format(packedValue);
    }
}
