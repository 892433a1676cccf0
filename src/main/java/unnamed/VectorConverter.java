/*
 * One Parser class whose kind picks the conversion. Kind 0 returns the Boolean unchanged, and kind
 * 1 converts a color into the target color space and splits it into four floats. Kinds 2 and 3
 * turn a packed float pair into a FloatPair and back, and kinds 11 and above keep the low 32 bits
 * of a PackedVector in a PackedPoint. The remaining kinds return a spring, a zero vector or point,
 * a copy of the input, or Unit. The named constants cover kinds 0 to 10.
 */
package unnamed;

public final class VectorConverter extends LambdaBase implements Parser {
    public static final VectorConverter BOOLEAN_CONVERTER = new VectorConverter(1, 0);
    public static final VectorConverter RECT_CONVERTER = new VectorConverter(1, 1);
    public static final VectorConverter PACKED_TO_VECTOR = new VectorConverter(1, 2);
    public static final VectorConverter VECTOR_TO_PACKED = new VectorConverter(1, 3);
    public static final VectorConverter INT_RANGE_CONVERTER = new VectorConverter(1, 4);
    public static final VectorConverter VISIBILITY_CONVERTER = new VectorConverter(1, 5);
    public static final VectorConverter SIZE_CONVERTER = new VectorConverter(1, 6);
    public static final VectorConverter ALPHA_CONVERTER = new VectorConverter(1, 7);
    public static final VectorConverter COLOR_CONVERTER = new VectorConverter(1, 8);
    public static final VectorConverter FLOAT_CONVERTER = new VectorConverter(1, 9);
    public static final VectorConverter DP_CONVERTER = new VectorConverter(1, 10);
    public final int kind;

    public VectorConverter(DispatchLambda lambda, int i) {
        super(1);
        this.kind = i;
    }

    @Override
    public final Object parse(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                // Unboxing throws on a null input before anything is returned.
                bool.booleanValue();
                return bool;
            }
            case 1: {
                ColorValue c1 = (ColorValue) obj;
                long composite = ColorValue.convert(c1.packedValue, ColorSpaceSet.target);
                float f1 = ColorValue.red(composite);
                float f2 = ColorValue.green(composite);
                float f3 = ColorValue.blue(composite);
                float f4 = ColorValue.alpha(composite);
                // The order is alpha, red, green, blue.
                return new FloatVector(f4, f1, f2, f3);
            }
            case 2: {
                PackedFloatPair offset3 = (PackedFloatPair) obj;
                long packed = offset3.packedValue;
                float f2 = Float.intBitsToFloat((int) (packed >> 32));
                float f3 = Float.intBitsToFloat((int) (packed & 4294967295L));
                return new FloatPair(f2, f3);
            }
            case 3: {
                FloatPair pair = (FloatPair) obj;
                int i2 = Float.floatToRawIntBits(pair.v1);
                int i3 = Float.floatToRawIntBits(pair.v2);
                long l1 = i2;
                long composite2 = i3;
                // The low half is masked so that a negative second value does not fill the high
                // half with sign bits; (1.0f, 2.0f), for example, packs to 0x3F80000040000000.
                return new PackedFloatPair((l1 << 32) | (4294967295L & composite2));
            }
            case 4: {
                ObjectPair params = (ObjectPair) obj;
                return Springs.spring(0.0F, 0.0F, null, 7);
            }
            case 5: {
                return new PackedVector(0L);
            }
            case 6: {
                return new PackedVector(0L);
            }
            case 7: {
                return new PackedPoint(0L);
            }
            case 8: {
                PackedVector layoutSize3 = (PackedVector) obj;
                long value = layoutSize3.packedValue;
                return new PackedVector(value);
            }
            case 9: {
                ObjectPair params2 = (ObjectPair) obj;
                // Reading MotionDefaults here initializes that class on first use, and its static
                // block reads the kind 2 and kind 3 constants of this class.
                return MotionDefaults.COLOR_SPRING;
            }
            case 10: {
                CanvasOps target = (CanvasOps) obj;
                return Unit.INSTANCE;
            }
            case 11: {
                PackedVector layoutSize2 = (PackedVector) obj;
                long composite = layoutSize2.packedValue;
                // Only the low 32 bits are kept, zero-extended: packed 0x0000000A00000014 yields a
                // PackedPoint of 0x14.
                int i3 = (int) (composite & 4294967295L);
                long l2 = Integer.valueOf(i3).intValue();
                return new PackedPoint(l2 & 4294967295L);
            }
            default: {
                PackedVector layoutSize = (PackedVector) obj;
                long composite4 = layoutSize.packedValue;
                int i5 = (int) (composite4 & 4294967295L);
                long l5 = Integer.valueOf(i5).intValue();
                return new PackedPoint(l5 & 4294967295L);
            }
        }
    }

    public VectorConverter(int arity, int i) {
        super(arity);
        this.kind = i;
    }
}
