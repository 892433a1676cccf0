/*
 * Continuation state for a suspend function: invokeSuspend stores the result, sets label's sign
 * bit, calls awaitCancellation with itself and returns the suspension marker.
 */
package unnamed;

public final class SuspendingContinuation2 extends BaseContinuation {
    public Object result;
    public int label;

    public SuspendingContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        CoroutineSupport.awaitCancellation(this);
        return SuspendMarkers.COROUTINE_SUSPENDED;
    }
}
