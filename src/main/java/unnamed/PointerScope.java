package unnamed;

/**
 * A pointer-input scope: runGesture runs a block that awaits pointer events in it, resuming
 * continuation when the block ends (or returning the result at once).
 */
public interface PointerScope {
    Object runGesture(Object block, Continuation continuation);
}
