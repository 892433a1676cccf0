package unnamed;

/**
 * A char encoded value (value type 0x03).
 */
public final class ClassValueType implements Orderable, Comparable {
    public final char value;

    public ClassValueType(char value) {
        this.value = value;
    }

    public char getValue() {
        return value;
    }

    @Override
    public int valueType() {
        return 0x03;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        if (that.valueType() != valueType()) {
            return Integer.compare(valueType(), that.valueType());
        }
        return Character.compare(value, ((ClassValueType) that).value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassValueType && Character.compare(value, ((ClassValueType) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Character.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
