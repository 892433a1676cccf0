package unnamed;

/**
 * One direction of the converter of packed 2D values (x in the high 32 bits, y in the low, as
 * float bits, or wrapped in MassSpeed): kind 11 turns a value into a two-component vector, kind
 * 12 turns the vector back into a packed value (a MassSpeed).
 */
public final class ConverterFunction implements Parser {
    public final int kind;

    public ConverterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parse(Object value) {
        if (kind == 11) {
            long packed = value instanceof MassSpeed ? ((MassSpeed) value).threshold : ((Number) value).longValue();
            return new FloatVector(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) packed));
        }
        FloatVector vector = (FloatVector) value;
        return new MassSpeed(((long) Float.floatToRawIntBits(vector.get(0)) << 32) | (Float.floatToRawIntBits(vector.get(1)) & 0xffffffffL));
    }
}
