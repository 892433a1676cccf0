package unnamed;

/** A packed integer position, boxed (for caches); pack adds two packed positions. */
public final class PackedPosition {
    public final long value;

    public PackedPosition(long value) {
        this.value = value;
    }

    /** The sum of two packed positions (x in the high 32 bits, y in the low). */
    public static long pack(long a, long b) {
        return PackedPoint.pack(a, b);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedPosition && ((PackedPosition) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return PackedPoint.describe(value);
    }
}
