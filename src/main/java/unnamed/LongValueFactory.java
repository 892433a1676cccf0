package unnamed;

/**
 * A method handle held in memory: its handle type and its field or method payload, copied so it
 * no longer reads the dex buffer.
 */
public final class LongValueFactory extends TypedValue implements MarkerInterface {
    public final int handleType;
    public final Result payload;

    public LongValueFactory(int handleType, Result payload) {
        this.handleType = handleType;
        this.payload = payload;
    }

    /** The same handle when it is already held in memory, else a copy. */
    public static LongValueFactory copyOf(TypedValue handle) {
        if (handle instanceof LongValueFactory) {
            return (LongValueFactory) handle;
        }
        Result payload = handle.getPayload();
        if (payload instanceof FieldSignatureSource) {
            payload = StringValueFactory.copyOf((FieldSignatureSource) payload);
        } else if (payload instanceof NamedNode) {
            payload = ArrayValueFactory.copyOf((NamedNode) payload);
        }
        return new LongValueFactory(handle.getTypeOrder(), payload);
    }

    @Override
    public Result getPayload() {
        return payload;
    }

    @Override
    public int getTypeOrder() {
        return handleType;
    }
}
