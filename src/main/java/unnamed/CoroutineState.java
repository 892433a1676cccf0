package unnamed;

/**
 * The state a suspended body keeps while it waits (SuspendingContinuation4's current); no member
 * is read from it, it only keeps the state reachable across the suspension.
 */
public interface CoroutineState {
}
