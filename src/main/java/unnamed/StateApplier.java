package unnamed;

/**
 * The side effect that hands a navigation handler's current callbacks and enabled flags to its
 * dispatcher after each composition, and the host's state back to the dispatcher.
 */
public final class StateApplier implements Action {
    public final NavDispatcher dispatcher;
    public final boolean forwardEnabled;
    public final Action onForwardCancelled;
    public final Action onForwardCompleted;
    public final boolean backEnabled;
    public final Action onBackCancelled;
    public final Action onBackCompleted;
    public final NavigationHost host;

    public StateApplier(NavDispatcher dispatcher, boolean forwardEnabled, Action onForwardCancelled, Action onForwardCompleted,
            boolean backEnabled, Action onBackCancelled, Action onBackCompleted, NavigationHost host) {
        this.dispatcher = dispatcher;
        this.forwardEnabled = forwardEnabled;
        this.onForwardCancelled = onForwardCancelled;
        this.onForwardCompleted = onForwardCompleted;
        this.backEnabled = backEnabled;
        this.onBackCancelled = onBackCancelled;
        this.onBackCompleted = onBackCompleted;
        this.host = host;
    }

    @Override
    public Object invoke() {
        dispatcher.forwardEnabled = forwardEnabled;
        dispatcher.onForwardCancelled = onForwardCancelled;
        dispatcher.onForwardCompleted = onForwardCompleted;
        dispatcher.backEnabled = backEnabled;
        dispatcher.onBackCancelled = onBackCancelled;
        dispatcher.onBackCompleted = onBackCompleted;
        host.stateHolder.setValue(dispatcher.state);
        return Unit.INSTANCE;
    }
}
