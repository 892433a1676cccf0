package unnamed;

/** The unit of a packed TextUnit: its type bits and a name. */
public final class TextUnitType {
    public final long type;
    public final String name;

    public TextUnitType(long type, String name) {
        this.type = type;
        this.name = name;
    }

    /** True when the packed unit is of this type. */
    public boolean matches(long unit) {
        return TextUnit.type(unit) == type;
    }

    @Override
    public String toString() {
        return name;
    }
}
