package unnamed;

/** Converts a packed integer size (width high, height low, as ints) to a packed float size. */
public final class SizeCodec {
    private SizeCodec() {
    }

    public static long pack(long intSize) {
        float width = (float) (int) (intSize >> 32);
        float height = (float) (int) intSize;
        return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
    }
}
