/*
 * Snapshots the key and value of the entry the iterator last returned and writes setValue through
 * to the backing store. Before each write, it compares the store's e().d with the iterator's
 * expectedModCount. On a mismatch it throws ConcurrentModificationException and writes nothing.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class ModCheckedEntry implements Map.Entry, MutableMapEntry {
   public final MapEntryIterator owner;
   public final Object key;
   public Object value;

   public ModCheckedEntry(final MapEntryIterator owner) {
         super();
         this.owner = owner;
         Map.Entry current = owner.previousEntry;
         this.key = current.getKey();
         Map.Entry currentAgain = owner.previousEntry;
         this.value = currentAgain.getValue();
      }

   @Override
   public final Object getKey() {
         return this.key;
      }

   @Override
   public final Object getValue() {
         return this.value;
      }

   @Override
   public final Object setValue(Object newValue) {
         ConfigStore map = this.owner.map;
         if (map.e().d != this.owner.expectedModCount) {
            throw new ConcurrentModificationException();
         } else {
            Object oldValue = this.value;
            map.put(this.key, newValue);
            // The local copy changes only after put returns, so getValue stays in step with the
            // store.
            this.value = newValue;
            return oldValue;
         }
      }
}
