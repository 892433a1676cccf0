/*
 * Holds a single immutable int index as a concrete IndexedItemBase.
 */
package unnamed;

public final class IndexedItem3 extends IndexedItemBase {
   public final int index;

   public IndexedItem3(int index) {
      this.index = index;
   }
}
