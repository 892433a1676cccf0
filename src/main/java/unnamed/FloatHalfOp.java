package unnamed;

public final class FloatHalfOp {
    public final int kind;
    public final BiActionHandler scope;

    public FloatHalfOp(int kind, BiActionHandler scope) {
        this.kind = kind;
        this.scope = scope;
    }

    // Sizes and positions are packed as two 32-bit halves: the first value in the high bits, the second in the low bits.
    public final float applyHalf(float value, LayoutCoordinates source, LayoutCoordinates target) {
       switch (kind) {
           // Kind 0 pairs half the source width with value and returns the second half of the
           // converted position. For a 200x100 source, this converts the point (100, value).
           case 0 -> {
               long halfWidth = Float.floatToRawIntBits((int) (source.getPackedSize() >> 32) / 2.0F);
               return Float.intBitsToFloat((int) (target.convertPosition(source, Float.floatToRawIntBits(value) & 0xffffffffL | halfWidth << 32)
                       & 0xffffffffL));
           }
           // Other kinds pair value with half the source height and return the first half. For a
           // 200x100 source, this converts the point (value, 50).
           default -> {
               float halfHeight = (int) (source.getPackedSize() & 0xffffffffL) / 2.0F;
               long packedValue = Float.floatToRawIntBits(value);
               return Float.intBitsToFloat((int) (target.convertPosition(source, Float.floatToRawIntBits(halfHeight) & 0xffffffffL | packedValue << 32)
                       >> 32));
           }
       }
    }
}
