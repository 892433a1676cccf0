package unnamed;

/**
 * A read-only view of a state flow (kotlinx's ReadonlyStateFlow): its value and its collection
 * are the state's, but nothing can set it through this view.
 */
public final class ReadonlyState implements StateFlow, Flow {
    private final StateFlowImpl state;

    public ReadonlyState(StateFlowImpl state) {
        this.state = state;
    }

    @Override
    public Object getValue() {
        return this.state.getValue();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.state.collect(collector, continuation);
    }
}
