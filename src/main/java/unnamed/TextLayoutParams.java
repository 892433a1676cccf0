/*
 * Stores the arguments for one titled-panel render so the call can run later as a two-argument
 * callback that takes a composer and a changed value.
 */
package unnamed;

public final class TextLayoutParams implements BiActionHandler {

    public final String text;
    public final Action style;
    public final Modifier fontFamily;
    public final boolean softWrap;
    public final float lineHeight;
    public final float letterSpacing;
    public final float spacing;
    public final TextButtonColors layoutHint;
    public final PaddingValues overflow;
    public final TextStyle density;
    public final int maxLines;
    public final int minLines;

    public TextLayoutParams(final String text, final Action style, final Modifier fontFamily, final boolean softWrap, final float lineHeight, final float letterSpacing, final float spacing, final TextButtonColors layoutHint, final PaddingValues overflow, final TextStyle density, final int maxLines, final int minLines) {
        this.text = text;
        this.style = style;
        this.fontFamily = fontFamily;
        this.softWrap = softWrap;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.spacing = spacing;
        this.layoutHint = layoutHint;
        this.overflow = overflow;
        this.density = density;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composable = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed value is only cast and null-checked. The bits passed on come from
        // maxLines OR 1 run through TimelineHooks.shiftChangedBits, so maxLines 6 becomes 7 before
        // shifting.
        final int i = TimelineHooks.shiftChangedBits(this.maxLines | 0x1);
        // maxLines feeds only those bits and is not passed as a separate argument, while minLines
        // goes last, after the computed bits.
        AppUtils.renderTitledPanel(this.text, this.style, this.fontFamily, this.softWrap, this.lineHeight, this.letterSpacing, this.spacing, this.layoutHint, this.overflow, this.density, composable, i, this.minLines);
        return Unit.INSTANCE;
    }
}
