package unnamed;

/**
 * Recomposes a modifier-and-content composable again with its arguments: kind 0 the default
 * selection container, kind 1 the layout that emits the content.
 */
public final class ContentRestart implements BiActionHandler {
    public final Modifier modifier;
    public final BiActionHandler content;
    public final int changedFlags;
    public final int kind;

    public ContentRestart(Modifier modifier, BiActionHandler content, int changedFlags, int kind) {
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int flags = TimelineHooks.shiftChangedBits(this.changedFlags | 1);
        if (this.kind == 0) {
            TimelineHooks.defaultSelectionContainer(this.modifier, this.content, (Composer) composer, flags);
        } else {
            TimelineHooks.emitLayout(this.modifier, this.content, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
