package unnamed;

/** The fields of a packed text unit: the unit type (bits 32-39) and the float value (low 32 bits). */
public final class PackedFields {
    private PackedFields() {
    }

    /** The unit type bits: 1L << 32 is sp, 2L << 32 em, 0 unspecified. */
    public static long unitType(long packed) {
        return packed & 0xFF00000000L;
    }

    public static float unitValue(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
