package unnamed;

/**
 * Suspension state for SuspendFunctionsKt.execute: label records where to resume, and result holds
 * the value delivered on resumption.
 */
public final class ContinuationState extends BaseContinuation {

    public int label;
    public Object result;

    public UpdateCallback callbackOne;

    public ContinuationSink callbackTwo;

    public ContinuationState(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= 0x80000000;
        return SuspendFunctionsKt.execute(null, 0L, this);
    }

}
