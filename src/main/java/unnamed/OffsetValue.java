package unnamed;

/** A boxed integer offset (x in the high 32 bits, y in the low 32). */
public final class OffsetValue {
    public final long packed;

    public OffsetValue(long packed) {
        this.packed = packed;
    }

    /** a + b, added per component. */
    public static long add(long a, long b) {
        int x = (int) (a >> 32) + (int) (b >> 32);
        int y = (int) a + (int) b;
        return ((long) x << 32) | (y & 0xffffffffL);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OffsetValue && ((OffsetValue) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return "(" + (int) (packed >> 32) + ", " + (int) packed + ")";
    }
}
