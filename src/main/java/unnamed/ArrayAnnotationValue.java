package unnamed;

/**
 * A byte encoded value (value type 0x00).
 */
public final class ArrayAnnotationValue implements Orderable, Comparable {
    public final byte value;

    public ArrayAnnotationValue(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    @Override
    public int valueType() {
        return 0x00;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        if (that.valueType() != valueType()) {
            return Integer.compare(valueType(), that.valueType());
        }
        return Byte.compare(value, ((ArrayAnnotationValue) that).value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ArrayAnnotationValue && Byte.compare(value, ((ArrayAnnotationValue) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Byte.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
