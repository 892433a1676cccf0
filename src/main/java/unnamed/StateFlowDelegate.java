package unnamed;

/**
 * Exposes a StateFlowSource as a StateFlow by forwarding both calls to it.
 */
public final class StateFlowDelegate implements StateFlow, Evaluator {
    public final StateFlowSource delegate;

    public StateFlowDelegate(StateFlowSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object evaluate(FlowCollector collector, Continuation continuation) {
        // The result of the delegate's evaluate is dropped.
        this.delegate.evaluate(collector, continuation);
        // The caller is always told the call suspended.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }
}
