package unnamed;

/**
 * A frame of a coroutine's stack under the name some frames use; it is a {@link CallerFrame}
 * whose caller is again such a frame.
 */
public interface CoroutineStackFrame extends CallerFrame {
    @Override
    default CoroutineStackFrame getCallerFrame() {
        return d();
    }

    /** The calling frame under the name some frames override; null at the bottom of the chain. */
    default CoroutineStackFrame d() {
        return null;
    }
}
