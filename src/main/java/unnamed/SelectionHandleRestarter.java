package unnamed;

/** Recomposes a selection handle again with its arguments. */
public final class SelectionHandleRestarter implements BiActionHandler {
    public final OffsetProvider offsetProvider;
    public final boolean isStartHandle;
    public final LayoutDirection direction;
    public final boolean handlesCrossed;
    public final long minTouchSize;
    public final float handleSize;
    public final Modifier modifier;
    public final int changed;

    public SelectionHandleRestarter(OffsetProvider offsetProvider, boolean isStartHandle, LayoutDirection direction, boolean handlesCrossed, long minTouchSize, float handleSize, Modifier modifier, int changed) {
        this.offsetProvider = offsetProvider;
        this.isStartHandle = isStartHandle;
        this.direction = direction;
        this.handlesCrossed = handlesCrossed;
        this.minTouchSize = minTouchSize;
        this.handleSize = handleSize;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        MiniMaxSpeechUtils.selectionHandle(this.offsetProvider, this.isStartHandle, this.direction, this.handlesCrossed, this.minTouchSize, this.handleSize, this.modifier, (Composer) composer, TimelineHooks.shiftChangedBits(this.changed | 1));
        return Unit.INSTANCE;
    }
}
