package unnamed;

/**
 * A string encoded value held in memory.
 */
public final class FloatValueImpl extends AbstractJsonValue2 implements Orderable {
    public final String value;

    public FloatValueImpl(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
