/*
 * Pairs a ResourceLifecycle item with an int index, both fixed at construction.
 */
package unnamed;

public class IndexedItem2 {
   public IndexedItem2(ResourceLifecycle item, int index) {
      this.item = item;
      this.index = index;
   }

   public final ResourceLifecycle item;
   public final int index;
}
