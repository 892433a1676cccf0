package unnamed;

/** An integer size packed into a long (width in the high 32 bits, height in the low), boxed. */
public final class PackedVector {
    public final long packedValue;

    public PackedVector(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedVector && ((PackedVector) other).packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return (int) (packedValue >> 32) + " x " + (int) packedValue;
    }
}
