package unnamed;

/**
 * A method type encoded value (value type 0x15): the prototype it names. Subclasses supply it
 * under element or get.
 */
public abstract class IntValue implements Ranked {
    public JsonElement getValue() {
        return element();
    }

    public JsonElement element() {
        return get();
    }

    public JsonElement get() {
        return null;
    }

    @Override
    public int valueType() {
        return 0x15;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        int result = Integer.compare(valueType(), that.valueType());
        return result != 0 ? result : getValue().compareTo(((IntValue) that).getValue());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntValue && getValue().equals(((IntValue) other).getValue());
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
