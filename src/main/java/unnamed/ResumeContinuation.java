/*
 * Continuation frame for ContinuationSteps.resume. invokeSuspend stores the result, sets the top
 * bit of label, and calls resume again with this frame.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public ContinuationHolder owner;
    public PendingState state;
    public Object result;
    public int label;

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ContinuationSteps.resume(null, null, this);
    }
}
