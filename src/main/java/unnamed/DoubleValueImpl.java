package unnamed;

/**
 * A type encoded value held in memory: the type descriptor.
 */
public final class DoubleValueImpl extends AbstractJsonValue implements Orderable {
    public final String type;

    public DoubleValueImpl(String type) {
        this.type = type;
    }

    @Override
    public String canonicalText() {
        return type;
    }
}
