package unnamed;

/**
 * Copies pool references into their in-memory forms, so an instruction built from a dex file
 * keeps no link to the file's buffer.
 */
public final class ReferenceUtils {
    private ReferenceUtils() {
    }

    /** The in-memory form of any reference; null stays null. */
    public static MarkerInterface immutableCopyOf(Result reference) {
        if (reference == null || reference instanceof MarkerInterface) {
            return (MarkerInterface) reference;
        }
        if (reference instanceof ResourceItemBase) {
            return new TextValue(((ResourceItemBase) reference).getString());
        }
        if (reference instanceof FieldSignatureSource) {
            return StringValueFactory.copyOf((FieldSignatureSource) reference);
        }
        if (reference instanceof NamedNode) {
            return ArrayValueFactory.copyOf((NamedNode) reference);
        }
        if (reference instanceof JsonElement) {
            return ListSnapshot.asSnapshot((JsonElement) reference);
        }
        if (reference instanceof TypedValue) {
            return LongValueFactory.copyOf((TypedValue) reference);
        }
        throw new IllegalArgumentException("Unknown reference: " + reference);
    }

    /** The in-memory form of a reference that must be of the given ReferenceTypes kind. */
    public static MarkerInterface immutableOf(int type, Result reference) {
        MarkerInterface copy = immutableCopyOf(reference);
        if (copy != null && ReferenceTypes.typeOf(copy) != type) {
            throw new BadReferenceException(null, "Expected a reference of type %d, got %s", new Object[]{type, reference});
        }
        return copy;
    }
}
