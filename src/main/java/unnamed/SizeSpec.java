/*
 * Size settings with required keys and weight, plus defaults for padding, cell limit, spacing and
 * tile size.
 */
package unnamed;

public interface SizeSpec {
   long getPrimaryKey();
   long getSecondaryKey();
   float getWeight();

   default float getPadding() {
      return 16.0f;
   }

   default float getMaxCellSize() {
      return Float.MAX_VALUE;
   }

   default float getSpacingScale() {
      return 2.0f;
   }

   /**
    * The default tile is 48 × 48, packed into a single long.
    */
   default long getDefaultTileSize() {
      return ConfirmDialog.packSize(48.0f, 48.0f);
   }
}
