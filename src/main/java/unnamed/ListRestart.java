package unnamed;

/** Recomposes a lazy list layout (HookSupport.lazyListLayout) alone with the arguments it last had. */
public final class ListRestart implements BiActionHandler {
    public final Modifier modifier;
    public final ListState state;
    public final PaddingValues padding;
    public final FlingBehavior flingBehavior;
    public final boolean scrollEnabled;
    public final Overscroll overscroll;
    public final VerticalArrangement verticalArrangement;
    public final HorizontalAlign horizontalAlignment;
    public final Transform content;
    public final int changed;
    public final int changed1;

    public ListRestart(Modifier modifier, ListState state, PaddingValues padding, FlingBehavior flingBehavior, boolean scrollEnabled, Overscroll overscroll, VerticalArrangement verticalArrangement, HorizontalAlign horizontalAlignment, Transform content, int changed, int changed1) {
        this.modifier = modifier;
        this.state = state;
        this.padding = padding;
        this.flingBehavior = flingBehavior;
        this.scrollEnabled = scrollEnabled;
        this.overscroll = overscroll;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HookSupport.lazyListLayout(TimelineHooks.shiftChangedBits(changed | 1), TimelineHooks.shiftChangedBits(changed1), horizontalAlignment, verticalArrangement, flingBehavior, content, (Composer) composer, state, modifier, overscroll, padding, scrollEnabled);
        return Unit.INSTANCE;
    }
}
