package unnamed;

/** A boxed pair of floats packed into a long (the first in the high 32 bits). */
public final class PackedFloatPair {
    public final long packedValue;

    public PackedFloatPair(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedFloatPair && ((PackedFloatPair) other).packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return "(" + Float.intBitsToFloat((int) (packedValue >> 32)) + ", " + Float.intBitsToFloat((int) packedValue) + ")";
    }
}
