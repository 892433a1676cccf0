package unnamed;

/**
 * A field reference held in memory, copied from any field reference or dex field.
 */
public final class StringValueFactory extends FieldRefValue implements MarkerInterface {
    public final String definingClass;
    public final String name;
    public final String type;

    public StringValueFactory(String definingClass, String name, String type) {
        this.definingClass = definingClass;
        this.name = name;
        this.type = type;
    }

    /** The same reference when it is already held in memory, else a copy. */
    public static StringValueFactory copyOf(FieldSignatureSource field) {
        if (field instanceof StringValueFactory) {
            return (StringValueFactory) field;
        }
        return new StringValueFactory(field.getPath(), field.getName(), field.getType());
    }

    /** A copy of a field read from a class's data. */
    public static StringValueFactory from(DexFieldEntry field) {
        return copyOf(field);
    }

    @Override
    public String getPath() {
        return definingClass;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }
}
