package unnamed;

/** Texts built from the elements of a collection (Kotlin's joinToString). */
public final class CollectionStrings {
    private CollectionStrings() {
    }

    /**
     * The elements, each through transform when it is not null (else String.valueOf), with
     * separator between them. defaults marks the Kotlin default arguments the caller left out.
     */
    public static String join(Iterable items, CharSequence separator, ConfigSource transform, int defaults) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            first = false;
            builder.append(transform != null ? String.valueOf(transform.invoke(item)) : String.valueOf(item));
        }
        return builder.toString();
    }
}
