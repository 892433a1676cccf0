package unnamed;

/**
 * A task whose run suspends: execute runs it with arg (null when re-entered from its frame,
 * SuspendWrapper, which keeps the state) and returns its result or the suspended marker.
 */
public interface SuspendTask {
    Object execute(Object arg, Continuation continuation);
}
