package unnamed;

/** A pair of dimensions (the first and the second value reported together). */
public final class DimensionPair {
    public final DimensionValue first;
    public final DimensionValue second;

    public DimensionPair(DimensionValue first, DimensionValue second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DimensionPair)) {
            return false;
        }
        DimensionPair o = (DimensionPair) other;
        return java.util.Objects.equals(first, o.first) && java.util.Objects.equals(second, o.second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
