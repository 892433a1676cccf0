/*
 * Two parallel arrays of one fixed size, values and AbstractExecutor keys, plus a dispatcher
 * context and a count that starts at zero.
 */
package unnamed;

public final class ArgumentBuffer {
   public ArgumentBuffer(int size, CoroutineContext dispatcher) {
      this.dispatcher = dispatcher;
      this.values = new Object[size];
      this.keys = new AbstractExecutor[size];
   }

   public final CoroutineContext dispatcher;
   public final Object[] values;
   public final AbstractExecutor[] keys;
   public int count;
}
