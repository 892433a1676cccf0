package unnamed;

/**
 * The receiving end of a flow (Kotlin's FlowCollector): transform takes one emitted value and may
 * suspend, returning COROUTINE_SUSPENDED until the value has been handled.
 */
public interface FlowCollector {
    Object transform(Object value, Continuation continuation);
}
