package unnamed;

/**
 * An integer offset packed into a long (x in the high 32 bits, y in the low), boxed for animation
 * values; the static functions work on packed values.
 */
public final class PackedPoint {
    public final long packed;
    public final long packedValue;

    public PackedPoint(long packed) {
        this.packed = packed;
        this.packedValue = packed;
    }

    public static int x(long point) {
        return (int) (point >> 32);
    }

    public static int y(long point) {
        return (int) point;
    }

    public static long of(int x, int y) {
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }

    /** The sum of two packed points. */
    public static long pack(long a, long b) {
        return of(x(a) + x(b), y(a) + y(b));
    }

    public static boolean sameValue(long a, long b) {
        return a == b;
    }

    /** "(x, y)". */
    public static String describe(long point) {
        return "(" + x(point) + ", " + y(point) + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedPoint && ((PackedPoint) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return describe(packed);
    }
}
