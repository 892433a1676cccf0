/*
 * Computes a value on first access and caches it, using a sentinel to mark the empty state and a
 * compare-and-set to publish the result.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue implements Lazy, Serializable {
   public volatile Action initializer;
   // Accessed by name through VALUE_UPDATER
   public volatile Object f;
   public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "f");

   public LazyValue(Action initializer) {
      this.initializer = initializer;
      this.f = LayoutConstants.UNINITIALIZED_VALUE;
   }

   @Override
   public Object getValue() {
      Object result = this.f;
      LayoutConstants uninitializedValue = LayoutConstants.UNINITIALIZED_VALUE;
      if (result != uninitializedValue) {
         return result;
      } else {
         Action init = this.initializer;
         if (init != null) {
            Object initializedValue = init.invoke();
            // Several threads may run the initializer at the same time; only the first to swap out
            // the sentinel keeps its result and drops the initializer, and the others fall through
            // and read the stored value.
            if (VALUE_UPDATER.compareAndSet(this, uninitializedValue, initializedValue)) {
               this.initializer = null;
               return initializedValue;
            }
         }

         return this.f;
      }
   }

   @Override
   public String toString() {
      // Reads the field directly so that printing never runs the initializer.
      return this.f != LayoutConstants.UNINITIALIZED_VALUE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }
}
