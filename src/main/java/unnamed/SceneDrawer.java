/*
 * Restart callback for a composable. It stores every argument of one RowLayouts.flowRow call and,
 * when invoked with a Composer, calls flowRow again with the same arguments. The incoming changed
 * value is unboxed but not used. Instead, the stored changed flags, with the lowest bit set, are
 * passed through TimelineHooks.shiftChangedBits.
 */
package unnamed;

public final class SceneDrawer implements BiActionHandler {

    public final Modifier modifier;
    public final HorizontalArrangement cornerRadius;
    public final VerticalArrangement measuredText;
    public final Object textSpacingSpans;
    public final int mask;
    public final int seed;
    public final ContentSlot content;
    public final int changed;
    public final int defaults;

    public SceneDrawer(Modifier modifier, HorizontalArrangement cornerRadius, VerticalArrangement measuredText, Object textSpacingSpans, int mask, int seed, ContentSlot content, int changed, int defaults) {
        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.measuredText = measuredText;
        this.textSpacingSpans = textSpacingSpans;
        this.mask = mask;
        this.seed = seed;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // OR with 1 always sets the lowest bit before the shift, whatever the stored flags were.
        int flags = TimelineHooks.shiftChangedBits(this.changed | 1);
        RowLayouts.flowRow(this.modifier, this.cornerRadius, this.measuredText, this.textSpacingSpans, this.mask, this.seed, this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
