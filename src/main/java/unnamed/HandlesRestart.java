package unnamed;

/** Recomposes a text field's selection handles (HookSupport.selectionHandles) with the arguments they last had. */
public final class HandlesRestart implements BiActionHandler {
    public final PlayerViewModel manager;
    public final boolean show;
    public final int changed;

    public HandlesRestart(PlayerViewModel manager, boolean show, int changed, int kind) {
        this.manager = manager;
        this.show = show;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HookSupport.selectionHandles(manager, show, (Composer) composer, TimelineHooks.shiftChangedBits(changed | 1));
        return Unit.INSTANCE;
    }
}
