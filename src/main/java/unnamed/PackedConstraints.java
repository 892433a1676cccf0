package unnamed;

/** Boxed layout constraints (as ConstraintMath packs them), with readers of packed values. */
public final class PackedConstraints {
    public final long value;

    public PackedConstraints(long value) {
        this.value = value;
    }

    public static int minWidth(long constraints) {
        return ConstraintMath.minWidth(constraints);
    }

    public static int maxWidth(long constraints) {
        return ConstraintMath.maxWidth(constraints);
    }

    public static int minHeight(long constraints) {
        return ConstraintMath.minHeight(constraints);
    }

    public static int maxHeight(long constraints) {
        return ConstraintMath.maxHeight(constraints);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedConstraints && ((PackedConstraints) other).value == value;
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
