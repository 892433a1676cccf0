/*
 * Yields only the source elements that pass the predicate by looking one element ahead: hasNext
 * searches for the next match and caches it, and next hands it out and clears the cache. The
 * object is its own Iterable, so it can be walked only once.
 */
package unnamed;

import java.util.Iterator;
import java.util.function.Predicate;

public final class FilteringIterator implements Iterator, Iterable {
   public final Iterator source;
   public final Predicate predicate;
   /**
    * 2 means no lookahead yet, 1 means nextValue holds a match, 3 means the source is exhausted,
    * and 4 means a search is running.
    */
   public int state;
   public Object nextValue;

   public FilteringIterator(Iterator source, Predicate predicate) {
      this.source = source;
      this.predicate = predicate;
      this.state = 2;
   }

   @Override
   public Iterator iterator() {
      return this;
   }

   @Override
   public boolean hasNext() {
      switch(this.state) {
      case 1:
         return true;
      case 3:
         return false;
      case 2:
      default:
         // 4 marks a search in progress
         this.state = 4;

         Object next;
         while(true) {
            if (this.source.hasNext()) {
               next = this.source.next();
               if (!this.predicate.test(next)) {
                  continue;
               }
            } else {
               this.state = 3;
               next = null;
            }

            this.nextValue = next;
            if (this.state != 3) {
               this.state = 1;
               return true;
            }

            return false;
         }
      case 4:
         // Reached when hasNext is called again while the predicate is still running.
         throw new IllegalStateException();
      }
   }

   @Override
   public Object next() {
      if (!this.hasNext()) {
         Iterators.throwNoSuchElement();
         return null;
      } else {
         // Resetting to 2 makes the following hasNext search again instead of returning the same
         // value.
         this.state = 2;
         Object next = this.nextValue;
         this.nextValue = null;
         return next;
      }
   }
}
