package unnamed;

/**
 * A lifecycle owner bound to a view's attachment: it reports its current state to its registry
 * while registered, and moves to destroyed for good when closed.
 */
public class ComposeHost {
    public final EmojiListenerRegistry lifecycleRegistry = new EmojiListenerRegistry(this);
    public LifecycleState currentState = LifecycleState.INITIALIZED;
    public boolean isRegistered;
    public boolean isClosed;

    /** Moves to state and tells the registry when registered. */
    public void moveTo(LifecycleState state) {
        if (isClosed) {
            return;
        }
        currentState = state;
        if (isRegistered) {
            lifecycleRegistry.dispatch(state);
        }
    }

    /** Destroys the lifecycle; the host cannot become active again. */
    public void close() {
        if (isClosed) {
            return;
        }
        isClosed = true;
        currentState = LifecycleState.DESTROYED;
        if (isRegistered && lifecycleRegistry.state != LifecycleState.INITIALIZED) {
            lifecycleRegistry.dispatch(LifecycleState.DESTROYED);
        }
    }
}
