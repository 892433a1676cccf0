package unnamed;

/** Reads a packed size (DpSize or Size): width in the high 32 bits, height in the low, as float bits. */
public final class DpPairs {
    private DpPairs() {
    }

    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    public static float height(long size) {
        return Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
    }
}
