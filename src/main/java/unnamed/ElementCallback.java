package unnamed;

/**
 * A suspending drag callback of a draggable element: invoked in the node's coroutine scope with
 * the start position or the stop velocity (packed) and the continuation to resume.
 */
public interface ElementCallback {
    Object invoke(Object scope, long value, Object continuation);
}
