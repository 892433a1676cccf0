package unnamed;

/** The two-way converters between plain values and animation vectors (Float.VectorConverter and kin). */
public final class VectorConverters {
    /** A Float to a one-component vector and back. */
    public static final FunctionPair floatConverter = new FunctionPair(
            new Parser() {
                @Override
                public Object invoke(Object value) {
                    return new FloatVector(((Number) value).floatValue());
                }
            },
            new Parser() {
                @Override
                public Object invoke(Object vector) {
                    return ((FloatVector) vector).get(0);
                }
            });

    private VectorConverters() {
    }
}
