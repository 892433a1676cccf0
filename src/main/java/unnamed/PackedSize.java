/*
 * Packs two floats into one long, the first in the high 32 bits and the second in the low 32. The
 * static helpers read the two halves back through Float.intBitsToFloat. Instances wrap the long
 * only for equals, hashCode and toString.
 */
package unnamed;

public final class PackedSize {
    public final long packedValue;

    public PackedSize(long v) {
        this.packedValue = v;
    }

    public static final boolean areEqual(long arg0, long arg1) {
        return arg0 == arg1;
    }

    public static final float minDimension(long packedDimensions) {
        // Masking with Integer.MAX_VALUE clears the sign bit, so each half is compared by absolute
        // value. For example, halves of -3f and 2f give 2f.
        float width = Float.intBitsToFloat((int) (packedDimensions >> 32) & Integer.MAX_VALUE);
        float height = Float.intBitsToFloat((int) (packedDimensions & 0xffffffffL) & Integer.MAX_VALUE);
        return Math.min(width, height);
    }

    public static final boolean isEmpty(long packedDimensions) {
        float width = Float.intBitsToFloat((int) (packedDimensions >> 32));
        float height = Float.intBitsToFloat((int) (packedDimensions & 0xffffffffL));

        // The sentinel is checked by exact bit pattern, because its halves are the value
        // formatSize prints as Size.Unspecified. They would not satisfy the <= 0 tests.
        return (packedDimensions == 0x7fc00000_7fc00000L) | (width <= 0f) | (height <= 0f);
    }

    public static String formatSize(long value) {
        // Only this exact pattern prints as Size.Unspecified. Any other value prints its two
        // halves.
        if (value == 0x7fc00000_7fc00000L) {
            return "Size.Unspecified";
        }

        float first = Float.intBitsToFloat((int) (value >> 32));
        String firstStr = CommonHelpers.formatFloat(first);

        float second = Float.intBitsToFloat((int) (value & 0xffffffffL));
        String secondStr = CommonHelpers.formatFloat(second);

        return "Size(" + firstStr + ", " + secondStr + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PackedSize) {
            long typedResult = ((PackedSize) other).packedValue;
            if (this.packedValue == typedResult) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return formatSize(packedValue);
    }
}
