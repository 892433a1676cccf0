package unnamed;

/**
 * An enum encoded value (value type 0x1b): the enum constant's field, supplied by getFieldSource.
 */
public abstract class MapValue implements Ranked {
    public FieldSignatureSource getValue() {
        return getFieldSource();
    }

    public abstract FieldSignatureSource getFieldSource();

    @Override
    public int valueType() {
        return 0x1b;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        int result = Integer.compare(valueType(), that.valueType());
        return result != 0 ? result : getValue().toString().compareTo(((MapValue) that).getValue().toString());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapValue && getValue().equals(((MapValue) other).getValue());
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public String toString() {
        return ".enum " + getValue();
    }
}
