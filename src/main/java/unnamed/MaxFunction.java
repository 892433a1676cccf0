/*
 * Exposes Math.max over two ints as a two-argument handler, with one shared instance, MAX, built
 * from a fixed descriptor.
 */
package unnamed;

public final class MaxFunction extends MethodReferenceBase implements BiActionHandler {
   public static final MaxFunction MAX = new MaxFunction(2, MathFunctions.class, "max", "max(II)I", 1);

   @Override
   public final Object invoke(Object first, Object second) {
      // Arguments must be Numbers and are truncated to int before comparing, so 2.9 and 2 yield 2.
      return Math.max(((Number)first).intValue(), ((Number)second).intValue());
   }

   public MaxFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
