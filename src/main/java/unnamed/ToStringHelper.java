package unnamed;

/** Pieces of generated toString texts (a record's "Name[a=1, b=2]" form). */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    /** Appends the simple name of type, then opening (e.g. "CompositeKey["). */
    public static void appendClassName(Class type, StringBuilder builder, String opening) {
        builder.append(type.getSimpleName()).append(opening);
    }
}
