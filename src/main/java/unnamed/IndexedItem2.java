package unnamed;

/**
 * Pairs a list entry with its index; both are fixed at construction.
 */
public class IndexedItem2 {
   public IndexedItem2(ListEntry item, int index) {
      this.item = item;
      this.index = index;
   }

   public final ListEntry item;
   public final int index;
}
