/*
 * Resume step for a suspending call in CoroutineOwner. Each resume stores the result, sets the top
 * bit of stateBits, and re-enters runCoroutine with this same object, so the call sees both the
 * stored result and the flag.
 */
package unnamed;

public final class SuspendingContinuation4 extends BaseContinuation {
    public CoroutineFrame parent;
    public CoroutineState current;
    public Object result;
    public int stateBits;
    public final CoroutineOwner owner;

    public SuspendingContinuation4(CoroutineOwner owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return CoroutineOwner.runCoroutine(this.owner, null, this);
   }
}
