package unnamed;

/**
 * The navigation-event handler of a host: it starts from the host's current state and reports
 * back, forward, cancel and completion through its callbacks, which the host's state applier
 * sets; enabled tells whether it takes events.
 */
public final class NavDispatcher {
    public NavState state;
    public final Object host;
    public boolean backEnabled;
    public boolean forwardEnabled;
    public Action onBackCompleted;
    public Action onBackCancelled;
    public Action onForwardCompleted;
    public Action onForwardCancelled;

    public NavDispatcher(NavState state, Object host) {
        this.state = state == null ? NavState.IDLE : state;
        this.host = host;
    }

    /** Ends a back gesture: completed runs the back action, else the cancel action. */
    public void onBack(boolean completed) {
        state = NavState.IDLE;
        Action action = completed ? onBackCompleted : onBackCancelled;
        if (backEnabled && action != null) {
            action.invoke();
        }
    }

    /** Ends a forward gesture: completed runs the forward action, else the cancel action. */
    public void onForward(boolean completed) {
        state = NavState.IDLE;
        Action action = completed ? onForwardCompleted : onForwardCancelled;
        if (forwardEnabled && action != null) {
            action.invoke();
        }
    }

    /** Records the progress of a gesture in progress. */
    public void onProgress(float progress) {
        state = new NavState(true, progress);
    }
}
