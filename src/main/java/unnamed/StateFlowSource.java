package unnamed;

/**
 * A state flow to read from (Kotlin's StateFlow): getValue is the current value, evaluate
 * collects every value from now on into collector (it never completes normally).
 */
public interface StateFlowSource {
    Object evaluate(FlowCollector collector, Continuation continuation);

    Object getValue();
}
