package unnamed;

/**
 * A field encoded value (value type 0x19): the field it names, supplied by getScope.
 */
public abstract class StringValue implements Ranked {
    public FieldSignatureSource getValue() {
        return getScope();
    }

    public abstract FieldSignatureSource getScope();

    @Override
    public int valueType() {
        return 0x19;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        int result = Integer.compare(valueType(), that.valueType());
        return result != 0 ? result : getValue().toString().compareTo(((StringValue) that).getValue().toString());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StringValue && getValue().equals(((StringValue) other).getValue());
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
