package unnamed;

/**
 * A transform origin packed in a long: the x fraction of the width in the high 32 bits and the
 * y fraction of the height in the low 32, as float bits (0.5, 0.5 is the centre).
 */
public final class TransformOriginValue {
    /** The centre, (0.5, 0.5). */
    public static final long CENTER = pack(0.5F, 0.5F);
    /** Hash seed of the packed value class. */
    public static final int baseHash = Long.hashCode(CENTER);

    private TransformOriginValue() {
    }

    public static long pack(float pivotFractionX, float pivotFractionY) {
        return (long) Float.floatToRawIntBits(pivotFractionX) << 32 | Float.floatToRawIntBits(pivotFractionY) & 0xFFFFFFFFL;
    }

    public static float pivotFractionX(long origin) {
        return Float.intBitsToFloat((int) (origin >> 32));
    }

    public static float pivotFractionY(long origin) {
        return Float.intBitsToFloat((int) (origin & 0xFFFFFFFFL));
    }

    public static boolean isEqual(long first, long second) {
        return first == second;
    }

    public static String format(long origin) {
        return "TransformOrigin(packedValue=" + origin + ")";
    }
}
