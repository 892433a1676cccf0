package unnamed;

/**
 * A int encoded value (value type 0x04).
 */
public final class CharValue implements Orderable, Comparable {
    public final int value;

    public CharValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int valueType() {
        return 0x04;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        if (that.valueType() != valueType()) {
            return Integer.compare(valueType(), that.valueType());
        }
        return Integer.compare(value, ((CharValue) that).value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CharValue && Integer.compare(value, ((CharValue) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
