package unnamed;

/** Boxed layout constraints (packed as ConstraintMath packs them), for callers that take objects. */
public final class PackedRect {
    public final long value;

    public PackedRect(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedRect && ((PackedRect) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return ConstraintMath.describe(value);
    }
}
