/*
 * A value type that wraps one packed long and exposes it through TimedProgress: the raw long as
 * the time, ColorValue.alpha of it as the progress, and no state. Equality, hashing and toString
 * all work on that single long.
 */
package unnamed;

public final class ColorStyle implements TimedProgress {
   public final long value;

   public ColorStyle(long value) {
      this.value = value;
      // The field is assigned first, but a value of 16 still aborts construction through Errors2,
      // so no instance ever holds 16.
      if (value == 16L) {
         Errors2.throwIllegalArgument("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
      }
   }

   @Override
   public final long getTimeNanos() {
      // Returns the packed long unchanged, not a time that was measured.
      return this.value;
   }

   @Override
   public final Brush getState() {
      return null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ColorStyle)) {
         return false;
      } else {
         ColorStyle otherStyle = (ColorStyle)other;
         // Equality is decided by ColorValue.valuesEqual on the two longs, not by comparing them
         // with ==.
         return ColorValue.valuesEqual(this.value, otherStyle.value);
      }
   }

   @Override
   public final float getProgress() {
      return ColorValue.alpha(this.value);
   }

   @Override
   public final int hashCode() {
      int marker = ColorValue.marker;
      // The hash comes from the raw long.
      return Long.hashCode(this.value);
   }

   @Override
   public final String toString() {
      String description = ColorValue.describe(this.value);
      return CommonUtils.concat("ColorStyle(value=", description, ")");
   }
}
