package unnamed;

/**
 * Text sizes packed in a long: the unit type in the high 32 bits (0 unspecified,
 * 0x1_0000_0000 sp, 0x2_0000_0000 em) and the value's float bits in the low 32.
 */
public final class TextUnit {
    public static final long TYPE_UNSPECIFIED = 0L;
    public static final long TYPE_SP = 4294967296L;
    public static final long TYPE_EM = 8589934592L;
    /** No size given: unspecified type, NaN value. */
    public static final long Unspecified = pack(TYPE_UNSPECIFIED, Float.NaN);

    private TextUnit() {
    }

    public static long pack(long type, float value) {
        return type | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    public static long type(long unit) {
        return unit & 0xFF00000000L;
    }

    public static float value(long unit) {
        return Float.intBitsToFloat((int) (unit & 0xFFFFFFFFL));
    }

    /** Same type and same value bits. */
    public static boolean isSame(long first, long second) {
        return first == second;
    }

    /** "Unspecified", or the value with its unit, as 12.0.sp or 1.5.em. */
    public static String toText(long unit) {
        long type = type(unit);
        if (type == TYPE_SP) {
            return value(unit) + ".sp";
        }
        if (type == TYPE_EM) {
            return value(unit) + ".em";
        }
        return "Unspecified";
    }
}
