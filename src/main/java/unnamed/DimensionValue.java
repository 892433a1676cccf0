package unnamed;

/** A dimension measured in dp. */
public final class DimensionValue {
    public final float value;

    public DimensionValue(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DimensionValue && Float.compare(((DimensionValue) other).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return DpText.describe(value);
    }
}
