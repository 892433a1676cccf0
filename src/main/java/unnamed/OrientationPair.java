package unnamed;

/** An orientation with a value along it. */
public final class OrientationPair {
    public final Orientation orientation;
    public final float value;

    public OrientationPair(Orientation orientation, float value) {
        this.orientation = orientation;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrientationPair)) {
            return false;
        }
        OrientationPair o = (OrientationPair) other;
        return orientation == o.orientation && Float.compare(value, o.value) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(orientation) * 31 + Float.hashCode(value);
    }
}
