package unnamed;

/**
 * An object with one suspending operation: execute runs it with arg (null when re-entered from
 * its frame, SuspendContinuation4, which keeps the state) and returns its result or the suspended
 * marker.
 */
public interface SuspendOwner {
    Object execute(Object arg, Continuation continuation);
}
