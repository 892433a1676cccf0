package unnamed;

/**
 * The enclosing frame a suspended body keeps while it runs a nested step (SuspendingContinuation4's
 * parent); no member is read from it, it only keeps the frame reachable across the suspension.
 */
public interface CoroutineFrame {
}
