/*
 * An absolute corner size in dp, converted to pixels through the given density converter
 * regardless of the shape size, and compared by Dp.isSame.
 */
package unnamed;

public final class CornerSize implements CornerExtent {
   public final float size;

   public CornerSize(float size) {
      this.size = size;
   }

    @Override
   public final float toPx(long shapeSize, DensityConverter screen_density_converter) {
      return screen_density_converter.dpToPx(this.size);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else {
         if (o instanceof CornerSize) {
            CornerSize other = (CornerSize)o;
            if (Dp.isSame(this.size, other.size)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the raw float while equals uses Dp.isSame.
      return Float.hashCode(this.size);
   }

   @Override
   public final String toString() {
      return "CornerSize(size = " + this.size + ".dp)";
   }
}
