package unnamed;

/** Recomposes a navigation-event handler with the same arguments. */
public final class NavigationHandlerRestarter implements BiActionHandler {
    public final NavigationHost host;
    public final boolean forwardEnabled;
    public final Action onForwardCancelled;
    public final Action onForwardCompleted;
    public final boolean backEnabled;
    public final Action onBackCancelled;
    public final Action onBackCompleted;
    public final int changed;

    public NavigationHandlerRestarter(NavigationHost host, boolean forwardEnabled, Action onForwardCancelled,
            Action onForwardCompleted, boolean backEnabled, Action onBackCancelled, Action onBackCompleted, int changed) {
        this.host = host;
        this.forwardEnabled = forwardEnabled;
        this.onForwardCancelled = onForwardCancelled;
        this.onForwardCompleted = onForwardCompleted;
        this.backEnabled = backEnabled;
        this.onBackCancelled = onBackCancelled;
        this.onBackCompleted = onBackCompleted;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ComposeHelpers.installNavigationHandler(host, forwardEnabled, onForwardCancelled, onForwardCompleted,
                backEnabled, onBackCancelled, onBackCompleted, (Composer) composer, TimelineHooks.shiftChangedBits(changed | 1));
        return Unit.INSTANCE;
    }
}
