/*
 * Continuation passed to DialogUtils.runSuspend. On resume it stores the incoming result, sets the
 * top bit of stateBits and calls runSuspend again with itself as the continuation. The other
 * fields are kept on this object alongside that call.
 */
package unnamed;

public final class SuspendResumeState
extends BaseContinuation {
    public ContinuationHolder collector;
    public ContinuationSink stateHolder;
    public DragGestureListener flow;
    public Object result;
    public int stateBits;
    public long savedOffset;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only bit 31 and leaves the lower bits of stateBits as they were.
        this.stateBits |= Integer.MIN_VALUE;
        return DialogUtils.runSuspend(null, null, null, 0, this);
    }

    public SuspendResumeState(Continuation continuation) {
        super(continuation);
    }
}
