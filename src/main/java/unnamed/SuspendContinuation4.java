/*
 * Resumption frame for SuspendOwner.execute. On resume it stores the result, sets the sign bit of
 * resultState to mark a resumption, and re-enters execute with null and itself.
 */
package unnamed;

public final class SuspendContinuation4 extends BaseContinuation {
    public Object result;
    public int resultState;
    public final SuspendOwner owner;

    public SuspendContinuation4(SuspendOwner suspendOwner, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendOwner;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
