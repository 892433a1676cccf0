package unnamed;

/**
 * A method handle encoded value held in memory.
 */
public final class LongValueImpl extends SerializedValue implements Orderable {
    public final TypedValue handle;

    public LongValueImpl(TypedValue handle) {
        this.handle = handle;
    }

    @Override
    public TypedValue innerValue() {
        return handle;
    }
}
