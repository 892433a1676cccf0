package unnamed;

/**
 * A cold asynchronous stream of values (kotlinx's Flow): collect runs the flow, emitting each
 * value to the collector, and returns when the flow completes (or the suspension marker).
 */
public interface Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
