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
}
