/*
 * Wraps one CoroutineContext as a CoroutineScope; getCoroutineContext returns it as given, and
 * toString prints it inside "CoroutineScope(coroutineContext=...)".
 */
package unnamed;

public final class ContextScope implements CoroutineScope {
   public final CoroutineContext coroutineContext;

   public ContextScope(CoroutineContext coroutineContext) {
      this.coroutineContext = coroutineContext;
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.coroutineContext;
   }

   @Override
   public String toString() {
      return (new StringBuilder()).append("CoroutineScope(coroutineContext=").append(this.coroutineContext).append(')').toString();
   }
}
