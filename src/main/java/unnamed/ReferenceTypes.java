package unnamed;

/**
 * The kinds of pool item an instruction can reference, and the kind of a given reference.
 */
public final class ReferenceTypes {
    public static final int STRING = 0;
    public static final int TYPE = 1;
    public static final int FIELD = 2;
    public static final int METHOD = 3;
    public static final int METHOD_PROTO = 4;
    public static final int CALL_SITE = 5;
    public static final int METHOD_HANDLE = 6;
    public static final int NONE = 7;

    /** The kind of a reference. */
    public static int typeOf(Result reference) {
        if (reference instanceof ListSourceState.IndexedReference) {
            return ((ListSourceState.IndexedReference) reference).type;
        }
        if (reference instanceof FallbackResult) {
            return ((FallbackResult) reference).type;
        }
        if (reference instanceof ResourceItemBase) {
            return STRING;
        }
        if (reference instanceof ListSourceState.TypeReference) {
            return TYPE;
        }
        if (reference instanceof FieldSignatureSource) {
            return FIELD;
        }
        if (reference instanceof NamedNode) {
            return ((NamedNode) reference).getPath() == null ? METHOD_PROTO : METHOD;
        }
        if (reference instanceof JsonElement) {
            return METHOD_PROTO;
        }
        if (reference instanceof TypedValue) {
            return METHOD_HANDLE;
        }
        throw new IllegalArgumentException("Unknown reference: " + reference);
    }

    private ReferenceTypes() {
    }
}
