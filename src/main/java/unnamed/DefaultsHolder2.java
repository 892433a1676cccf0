/*
 * Holds shared defaults created once at class load: a standard curve built from 0.4 and 0.2, and a
 * row alignment.
 */
package unnamed;

public abstract class DefaultsHolder2 {
   public static final StandardCurve defaultCurve = new StandardCurve(0.4f, 0.2f);

   public static final RowAlignment defaultPool;

   static {
      new StandardCurve(0.0f, 0.2f);
      new StandardCurve(0.4f, 1.0f);
      defaultPool = new RowAlignment(19);
   }
}
