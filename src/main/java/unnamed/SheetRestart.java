package unnamed;

/** Recomposes a sheet surface (HookSupport.sheetContent) alone with the arguments it last had. */
public final class SheetRestart implements BiActionHandler {
    public final String title;
    public final long titleColor;
    public final long scrimColor;
    public final long containerColor;
    public final long contentPadding;
    public final long maxSize;
    public final boolean applyInsets;
    public final AnimState offset;
    public final ParcelableMutableIntState sheetHeight;
    public final Action onDismiss;
    public final boolean expanded;
    public final Modifier modifier;
    public final float maxWidth;
    public final ComposableLambda content;
    public final int changed;

    public SheetRestart(String title, long titleColor, long scrimColor, long containerColor, long contentPadding, long maxSize, boolean applyInsets, AnimState offset, ParcelableMutableIntState sheetHeight, Action onDismiss, boolean expanded, Modifier modifier, float maxWidth, ComposableLambda content, int changed) {
        this.title = title;
        this.titleColor = titleColor;
        this.scrimColor = scrimColor;
        this.containerColor = containerColor;
        this.contentPadding = contentPadding;
        this.maxSize = maxSize;
        this.applyInsets = applyInsets;
        this.offset = offset;
        this.sheetHeight = sheetHeight;
        this.onDismiss = onDismiss;
        this.expanded = expanded;
        this.modifier = modifier;
        this.maxWidth = maxWidth;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HookSupport.sheetContent(title, titleColor, scrimColor, containerColor, contentPadding, maxSize, applyInsets, offset, sheetHeight, onDismiss, expanded, modifier, maxWidth, content, (Composer) composer, TimelineHooks.shiftChangedBits(changed | 1));
        return Unit.INSTANCE;
    }
}
