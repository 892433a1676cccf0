/*
 * Wraps a ListSnapshot and hands that same snapshot back as its JSON element.
 */
package unnamed;

public final class IntValueImpl extends IntValue implements Orderable {
   public final ListSnapshot snapshot;

   public IntValueImpl(ListSnapshot snapshot) {
      this.snapshot = snapshot;
   }

   @Override
   public final JsonElement element() {
      return this.snapshot;
   }
}
