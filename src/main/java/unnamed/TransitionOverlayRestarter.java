package unnamed;

/** Recomposes a back-only navigation handler with the same arguments. */
public final class TransitionOverlayRestarter implements BiActionHandler {
    public final NavigationHost host;
    public final boolean backEnabled;
    public final Action onBackCancelled;
    public final Action onBackCompleted;
    public final int changed;

    public TransitionOverlayRestarter(NavigationHost host, boolean backEnabled, Action onBackCancelled, Action onBackCompleted,
            int changed) {
        this.host = host;
        this.backEnabled = backEnabled;
        this.onBackCancelled = onBackCancelled;
        this.onBackCompleted = onBackCompleted;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ComposeHelpers.TransitionOverlay(host, backEnabled, onBackCancelled, onBackCompleted, (Composer) composer,
                TimelineHooks.shiftChangedBits(changed | 1));
        return Unit.INSTANCE;
    }
}
