package unnamed;

public abstract class Constants2 {
   /**
    * NaN never equals itself with ==, so test this point with isNaN.
    */
   public static final FloatPoint NAN_POINT = new FloatPoint(Float.NaN, Float.NaN);
   public static final FunctionPair DEFAULT_RANGE = new FunctionPair(new ConverterFunction(11), new ConverterFunction(12));
   public static final long DEFAULT_THRESHOLD;
   public static final SpringParams DEFAULT_SPRING;
   static {
      // Both packed halves carry the same 0.01F.
      float f = 0.01F;
      // both floats packed into one long, the first in the high 32 bits
      DEFAULT_THRESHOLD = (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f) & 0xffffffffL;
      MassSpeed ms = new MassSpeed(DEFAULT_THRESHOLD);
      DEFAULT_SPRING = new SpringParams(ms);
   }

   /** Points above this distance (0.01 in x and in y) count as moved. */
   public static final long visibilityThreshold = DEFAULT_THRESHOLD;

   /**
    * An Offset to a two-component vector and back. An unspecified offset (NaN components) passes
    * through unchanged, so an animator holding one stays unspecified.
    */
   public static final FunctionPair converter = new FunctionPair(
         new Parser() {
            @Override
            public Object invoke(Object offset) {
               long packed = ((Offset) offset).packedValue;
               return new FloatVector(Offset.x(packed), Offset.y(packed));
            }
         },
         new Parser() {
            @Override
            public Object invoke(Object vector) {
               FloatVector v = (FloatVector) vector;
               return new Offset(Offset.pack(v.get(0), v.get(1)));
            }
         });
}
