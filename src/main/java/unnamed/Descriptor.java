package unnamed;

/** One described field: its key and the value the field rule is applied to. */
public final class Descriptor {
    public final Object key;
    public final Object value;

    public Descriptor(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
