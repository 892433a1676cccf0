/*
 * Continuation frame for SuspendTask.execute: on resume it stores the result, sets the sign bit of
 * stateBits and calls execute again with null and this frame.
 */
package unnamed;

public final class SuspendWrapper extends BaseContinuation {
   public SuspendWrapper(SuspendTask delegate, Continuation continuation) {
      super(continuation);
      this.delegate = delegate;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE is the sign bit alone; ORing it in keeps every other bit of stateBits.
      this.stateBits |= Integer.MIN_VALUE;
      return this.delegate.execute(null, this);
   }

   public Object result;
   public int stateBits;
   public Object capturedArg;
   public SuspendTask cachedOwner;
   public final SuspendTask delegate;
}
