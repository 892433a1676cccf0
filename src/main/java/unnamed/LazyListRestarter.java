package unnamed;

/** Recomposes a lazy list alone with the arguments it last had. */
public final class LazyListRestarter implements BiActionHandler {
    public final Modifier modifier;
    public final ListState state;
    public final PaddingValues contentPadding;
    public final HorizontalAlign horizontalAlignment;
    public final VerticalArrangement arrangement;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final Overscroll overscroll;
    public final Transform content;
    public final int changed;
    public final int defaults;

    public LazyListRestarter(Modifier modifier, ListState state, PaddingValues contentPadding, HorizontalAlign horizontalAlignment, VerticalArrangement arrangement, FlingBehavior flingBehavior, boolean userScrollEnabled, Overscroll overscroll, Transform content, int changed, int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.horizontalAlignment = horizontalAlignment;
        this.arrangement = arrangement;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscroll = overscroll;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        MiniMaxSpeechUtils.lazyList(changed | 1, defaults, horizontalAlignment, arrangement, flingBehavior, content, (Composer) composer, state, modifier, overscroll, contentPadding, userScrollEnabled);
        return Unit.INSTANCE;
    }
}
