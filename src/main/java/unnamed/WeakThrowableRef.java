/*
 * Weakly references a CacheHolder while keeping the given throwable strongly in a field.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakThrowableRef extends WeakReference {
   public final Object throwable;

   public WeakThrowableRef(CacheHolder holder, Throwable throwable) {
      super(holder);
      this.throwable = throwable;
   }
}
