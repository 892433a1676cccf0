/*
 * A value holding a relative vertical offset `dy`, built with the fixed argument 3.
 */
package unnamed;

public final class RelativeVerticalTo extends AccessFlags {
   public final float dy;

   public RelativeVerticalTo(float dy) {
      super(3);
      this.dy = dy;
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof RelativeVerticalTo)) {
            return false;
         }

         // `Float.compare` treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
         // `equals` consistent with `Float.hashCode`.
         if (Float.compare(this.dy, ((RelativeVerticalTo) o).dy) != 0) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.dy);
   }

   @Override
   public final String toString() {
      return "RelativeVerticalTo(dy=" + this.dy + ")";
   }
}
