/*
 * Holds a text selection as start and end anchors plus whether the handles are crossed, with value
 * equality over all three. copy follows a default-argument pattern: each set bit in mask keeps the
 * field from the given selection instead of the passed value.
 */
package unnamed;

public final class Selection {
   public final AnchorInfo start;
   public final AnchorInfo end;
   public final boolean handlesCrossed;

   public Selection(AnchorInfo start, AnchorInfo end, boolean handlesCrossed) {
      this.start = start;
      this.end = end;
      this.handlesCrossed = handlesCrossed;
   }

   /**
    * e.g. mask 5 (bits 1 and 4) keeps start and handlesCrossed from selection and takes end from
    * the argument; mask 0 uses all three arguments.
    */
   public static Selection copy(Selection selection, AnchorInfo start, AnchorInfo end, boolean handlesCrossed, int mask) {
      if ((mask & 1) != 0) {
         start = selection.start;
      }

      if ((mask & 2) != 0) {
         end = selection.end;
      }

      if ((mask & 4) != 0) {
         handlesCrossed = selection.handlesCrossed;
      }

      // A null selection throws NullPointerException here even when mask is 0.
      selection.getClass();
      return new Selection(start, end, handlesCrossed);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Selection)) {
         return false;
      } else {
         Selection it = (Selection)other;
         if (!ArrayEquals.areEqual(this.start, it.start)) {
            return false;
         } else if (!ArrayEquals.areEqual(this.end, it.end)) {
            return false;
         } else {
            return this.handlesCrossed == it.handlesCrossed;
         }
      }
   }

   @Override
   public final int hashCode() {
      // start and end must be non-null here; a null one throws NullPointerException.
      int result = this.start.hashCode();
      result = result * 31 + this.end.hashCode();
      return result * 31 + Boolean.hashCode(this.handlesCrossed);
   }

   @Override
   public final String toString() {
      return "Selection(start=" + this.start + ", end=" + this.end + ", handlesCrossed=" + this.handlesCrossed + ")";
   }
}
