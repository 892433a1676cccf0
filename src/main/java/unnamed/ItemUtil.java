package unnamed;

/** Packing of text sizes in sp into the long that text styles store. */
public final class ItemUtil {
    /** The sp unit tag in the high 32 bits of a packed text unit. */
    public static final long UNIT_SP = 0x1_0000_0000L;

    private ItemUtil() {
    }

    /** value sp as a packed text unit: the unit in the high bits, the float bits in the low ones. */
    public static long packFloatOne(int value) {
        return UNIT_SP | (Float.floatToRawIntBits((float) value) & 0xffffffffL);
    }
}
