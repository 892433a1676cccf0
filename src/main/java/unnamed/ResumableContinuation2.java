/*
 * Continuation that stores the resumed value, sets the top bit of flags and re-enters
 * DialogUtils.runSuspending with itself.
 */
package unnamed;

public final class ResumableContinuation2 extends BaseContinuation {
    public Object result;
    public int flags;
    public ContinuationHolder continuation;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.flags |= Integer.MIN_VALUE;
        return DialogUtils.runSuspending(null, this);
    }

    public ResumableContinuation2(Continuation continuation) {
        super(continuation);
    }
}
