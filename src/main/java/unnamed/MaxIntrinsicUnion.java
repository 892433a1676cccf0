/*
 * Merges two InsetsValue objects by taking the larger of their two results for each of the four
 * intrinsic measurements. It also gives the pair structural equality and a readable form joined by
 * a union sign.
 */
package unnamed;

public final class MaxIntrinsicUnion implements InsetsValue {
   public final InsetsValue first;
   public final InsetsValue second;

   public MaxIntrinsicUnion(InsetsValue first, InsetsValue second) {
      this.first = first;
      this.second = second;
   }

   @Override
    public final int minIntrinsicWidth(DensityConverter density) {
      // Example: minimum widths of 8 and 12 give 12, so the union never measures smaller than
      // either side.
      return Math.max(this.first.minIntrinsicWidth(density), this.second.minIntrinsicWidth(density));
   }

   @Override
    public final int maxIntrinsicWidth(DensityConverter density) {
      return Math.max(this.first.maxIntrinsicWidth(density), this.second.maxIntrinsicWidth(density));
   }

   @Override
    public final int minIntrinsicHeight(DensityConverter density, LayoutDirection direction) {
      // Heights pass the layout direction to both sides unchanged.
      return Math.max(this.first.minIntrinsicHeight(density, direction), this.second.minIntrinsicHeight(density, direction));
   }

   @Override
    public final int maxIntrinsicHeight(DensityConverter density, LayoutDirection direction) {
      return Math.max(this.first.maxIntrinsicHeight(density, direction), this.second.maxIntrinsicHeight(density, direction));
   }

   @Override
    public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof MaxIntrinsicUnion)) {
            return false;
         } else {
            MaxIntrinsicUnion union = (MaxIntrinsicUnion)other;
            // Operands are compared by position, so swapping first and second gives the same
            // measurements but an unequal object.
            if (!ObjectUtils.areEqual(union.first, this.first)) {
               return false;
            } else if (!ObjectUtils.areEqual(union.second, this.second)) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   @Override
    public final int hashCode() {
      // The second hash is multiplied by 31, so swapped operands usually hash differently as well.
      return this.first.hashCode() + this.second.hashCode() * 31;
   }

   @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder("(");
      builder.append(this.first);
      builder.append(" \u222a ");
      builder.append(this.second);
      builder.append(")");
      return builder.toString();
   }
}
