package unnamed;

/** A suspend frame that can name the frame that called it, for walking a coroutine's stack. */
public interface CallerFrame {
    /** The calling frame, or null at the bottom of the chain. */
    CallerFrame getCallerFrame();
}
