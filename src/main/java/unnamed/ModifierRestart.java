package unnamed;

/** Recomposes a selection container again with its modifier, selection holder and content. */
public final class ModifierRestart implements BiActionHandler {
    public final Modifier modifier;
    public final SelectionHolder holder;
    public final BiActionHandler content;
    public final int changedFlags;
    public final int kind;

    public ModifierRestart(Modifier modifier, SelectionHolder holder, BiActionHandler content, int changedFlags, int kind) {
        this.modifier = modifier;
        this.holder = holder;
        this.content = content;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        TimelineHooks.selectionContainer(this.modifier, this.holder, this.content, (Composer) composer, TimelineHooks.shiftChangedBits(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
