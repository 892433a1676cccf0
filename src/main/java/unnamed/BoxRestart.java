package unnamed;

/** Recomposes a text field's root box (HookSupport.textFieldBox) with the arguments it last had. */
public final class BoxRestart implements BiActionHandler {
    public final Modifier modifier;
    public final PlayerViewModel manager;
    public final ComposableLambda content;
    public final int changed;
    public final int kind;

    public BoxRestart(Modifier modifier, PlayerViewModel manager, ComposableLambda content, int changed, int kind) {
        this.modifier = modifier;
        this.manager = manager;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HookSupport.textFieldBox(this.modifier, this.manager, this.content, (Composer) composer, TimelineHooks.shiftChangedBits(this.changed | 1));
        return Unit.INSTANCE;
    }
}
