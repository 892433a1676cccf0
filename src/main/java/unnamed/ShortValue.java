package unnamed;

/**
 * A float encoded value (value type 0x10).
 */
public final class ShortValue implements Orderable, Comparable {
    public final float value;

    public ShortValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    @Override
    public int valueType() {
        return 0x10;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        if (that.valueType() != valueType()) {
            return Integer.compare(valueType(), that.valueType());
        }
        return Float.compare(value, ((ShortValue) that).value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ShortValue && Float.compare(value, ((ShortValue) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
