/*
 * Continuation frame for SuspendHost.runSuspend that records the resumed value and calls
 * runSuspend again with itself.
 */
package unnamed;

public final class SuspendContinuation5 extends BaseContinuation {
    public Object result;
    public final SuspendHost owner;
    public int resumeState;
    public SuspendState stateMachine;

    public SuspendContinuation5(SuspendHost host, BaseContinuation continuation) {
        super(continuation);
        this.owner = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the lower bits of resumeState stay as they were.
        this.resumeState |= Integer.MIN_VALUE;
        return SuspendHost.runSuspend(this.owner, this);
    }
}
