package unnamed;

/** The text unit types, and equality of packed text units. */
public final class TextUnits {
    public static final TextUnitType UNSPECIFIED = new TextUnitType(TextUnit.TYPE_UNSPECIFIED, "Unspecified");
    public static final TextUnitType SP = new TextUnitType(TextUnit.TYPE_SP, "Sp");
    public static final TextUnitType EM = new TextUnitType(TextUnit.TYPE_EM, "Em");
    public static final TextUnitType[] TYPES = {UNSPECIFIED, SP, EM};

    private TextUnits() {
    }

    /** Packed values are equal when their bits are. */
    public static boolean equal(long first, long second) {
        return first == second;
    }
}
