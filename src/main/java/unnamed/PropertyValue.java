package unnamed;

/** A semantics property value that has only its default. */
public final class PropertyValue {
    public static final PropertyValue DEFAULT = new PropertyValue();

    private PropertyValue() {
    }

    @Override
    public String toString() {
        return "Default";
    }
}
