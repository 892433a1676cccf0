package unnamed;

/**
 * A call waiting for the next frame: callback computes the result from the frame time, and
 * handler is the suspended caller resumed with it.
 */
public final class PendingCall {
    public final Parser callback;
    public final ResumeHandler handler;

    public PendingCall(Parser callback, ResumeHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }
}
