package unnamed;

/** Recomposes a selection handle's icon again with its arguments. */
public final class HandleIconRestarter implements BiActionHandler {
    public final Modifier modifier;
    public final Callback0 positionProvider;
    public final boolean flipped;
    public final int changed;

    public HandleIconRestarter(Modifier modifier, Callback0 positionProvider, boolean flipped, int changed) {
        this.modifier = modifier;
        this.positionProvider = positionProvider;
        this.flipped = flipped;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        MiniMaxSpeechUtils.handleIcon(this.modifier, this.positionProvider, this.flipped, (Composer) composer, TimelineHooks.shiftChangedBits(this.changed | 1));
        return Unit.INSTANCE;
    }
}
