package unnamed;

/** A boxed packed long (an offset or size) that compares by value. */
public final class LongValue {
    public final long packed;

    public LongValue(long packed) {
        this.packed = packed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LongValue && ((LongValue) other).packed == packed;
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
