package unnamed;

/**
 * A string encoded value (value type 0x17).
 */
public abstract class AbstractJsonValue2 implements Ranked {
    public abstract String getValue();

    @Override
    public int valueType() {
        return 0x17;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        int result = Integer.compare(valueType(), that.valueType());
        return result != 0 ? result : getValue().compareTo(((AbstractJsonValue2) that).getValue());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AbstractJsonValue2 && getValue().equals(((AbstractJsonValue2) other).getValue());
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public String toString() {
        return '"' + getValue() + '"';
    }
}
