package unnamed;

/** Recomposes a selection handle's popup again with its arguments. */
public final class HandlePopupRestarter implements BiActionHandler {
    public final OffsetProvider offsetProvider;
    public final HandleAlignment alignment;
    public final ComposableLambda content;
    public final int changed;
    public final int kind;

    public HandlePopupRestarter(OffsetProvider offsetProvider, HandleAlignment alignment, ComposableLambda content, int changed, int kind) {
        this.offsetProvider = offsetProvider;
        this.alignment = alignment;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        MiniMaxSpeechUtils.handlePopup(this.offsetProvider, this.alignment, this.content, (Composer) composer, TimelineHooks.shiftChangedBits(this.changed | 1));
        return Unit.INSTANCE;
    }
}
