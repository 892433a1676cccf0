/*
 * Captures the full set of style arguments at construction and, when invoked with a Composer,
 * passes them all to CheckboxDialog.applyStyle.
 */
package unnamed;

public final class ParagraphStyleInvoker implements BiActionHandler {
    public final boolean enabled;

    public final Modifier fontFamily;

    public final String text;

    public final long startOffset;

    public final long endOffset;

    public final long lineHeight;

    public final boolean underline;

    public final Action shadow;

    public final long letterSpacing;

    public final long fontSize;

    public final boolean italic;

    public final boolean bold;

    public final float scale;

    public final Boolean locales;

    public final ContentBlock lineStyle;

    public final int flags;

    public ParagraphStyleInvoker(boolean enabled, Modifier fontFamily, String text, long startOffset, long endOffset, long lineHeight, boolean underline, Action shadow, long letterSpacing, long fontSize, boolean italic, boolean bold, float scale, Boolean locales, ContentBlock lineStyle, int flags) {
        this.enabled = enabled;
        this.fontFamily = fontFamily;
        this.text = text;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.lineHeight = lineHeight;
        this.underline = underline;
        this.shadow = shadow;
        this.letterSpacing = letterSpacing;
        this.fontSize = fontSize;
        this.italic = italic;
        this.bold = bold;
        this.scale = scale;
        this.locales = locales;
        this.lineStyle = lineStyle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer or the cast throws; the second argument is
        // ignored.
        Composer composer = (Composer) p1;
        // Bit 0 of flags is forced on before TimelineHooks.shiftChangedBits, so flags 6 becomes 7
        // and flags 7 stays 7 going in.
        int changedFlags = TimelineHooks.shiftChangedBits(flags | 1);
        // The captured fields go through in constructor order, with the Composer and the computed
        // flags at the end.
        CheckboxDialog.applyStyle(enabled, fontFamily, text, startOffset, endOffset, lineHeight, underline, shadow, letterSpacing, fontSize, italic, bold, scale, locales, lineStyle, composer, changedFlags);
        // Always returns VoidResult.INSTANCE, whatever applyStyle did.
        return VoidResult.INSTANCE;
    }
}
