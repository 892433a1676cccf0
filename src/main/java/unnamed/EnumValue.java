package unnamed;

/**
 * A short encoded value (value type 0x02).
 */
public final class EnumValue implements Orderable, Comparable {
    public final short value;

    public EnumValue(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

    @Override
    public int valueType() {
        return 0x02;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        if (that.valueType() != valueType()) {
            return Integer.compare(valueType(), that.valueType());
        }
        return Short.compare(value, ((EnumValue) that).value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EnumValue && Short.compare(value, ((EnumValue) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Short.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
