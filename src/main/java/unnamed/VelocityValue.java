package unnamed;

/** A 2D velocity in px per second, packed as two float bits (x high, y low); boxed to cross a suspend call. */
public final class VelocityValue {
    public final long packed;

    public VelocityValue(long packed) {
        this.packed = packed;
    }

    public static long pack(float x, float y) {
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    public static float x(long velocity) {
        return Float.intBitsToFloat((int) (velocity >> 32));
    }

    public static float y(long velocity) {
        return Float.intBitsToFloat((int) (velocity & 0xFFFFFFFFL));
    }

    /** first minus second, per axis. */
    public static long minus(long first, long second) {
        return pack(x(first) - x(second), y(first) - y(second));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VelocityValue && ((VelocityValue) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return "Velocity(" + x(packed) + ", " + y(packed) + ") px/sec";
    }
}
