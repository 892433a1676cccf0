/*
 * A continuation whose invokeSuspend stores the result and re-enters DialogUtils.resume with
 * itself.
 */
package unnamed;

public final class GestureContinuation extends BaseContinuation {
    public ContinuationHolder owner;
    public GestureSink state;
    public DragState lock;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelBits before re-entry; the other label bits are kept.
        this.labelBits |= Integer.MIN_VALUE;
        return DialogUtils.resume(null, null, null, null, this);
    }

    public GestureContinuation(Continuation completion) {
        super(completion);
    }
}
