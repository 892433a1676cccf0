/*
 * Resumption object for FlowState.collect, keeping the owning FlowState, a delegate collector and
 * the value it is resumed with.
 */
package unnamed;

public final class ContinuationImpl2 extends BaseContinuation {
    public final FlowState owner;
    public StateCollector delegate;
    public Object result;
    public int resultFlags;

    public ContinuationImpl2(FlowState owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before collect is re-entered with this continuation.
        this.resultFlags |= Integer.MIN_VALUE;
        return FlowState.collect(this.owner, null, this);
    }
}
