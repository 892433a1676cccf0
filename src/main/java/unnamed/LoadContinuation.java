/*
 * Resumption frame for SafeCollectorWrapper.load that keeps the resumed result and a state label.
 */
package unnamed;

public final class LoadContinuation extends AbstractNode {
   public Object result;
   public int labelState;
   public final SafeCollectorWrapper owner;

   public LoadContinuation(SafeCollectorWrapper owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of labelState before re-entering load, leaving the lower bits untouched.
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.load((Object)null, (Continuation)this);
   }
}
