package unnamed;

/**
 * Lays out one text for changing constraints and keeps the last layout, redoing it only when
 * the constraints, density or text parameters change.
 */
public final class TextLayoutCache {
    public AnnotatedText text;
    public TextStyle style;
    public int overflow;
    public boolean softWrap;
    public int maxLines;
    public int minLines;
    public TextLayout layout;
    private long lastConstraints = -1L;

    public TextLayoutCache(AnnotatedText text, TextStyle style, int overflow, boolean softWrap, int maxLines, int minLines) {
        this.text = text;
        this.style = style == null ? TextStyle.Default : style;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        this.minLines = Math.max(1, minLines);
    }

    /** Takes new text parameters; the next layout is redone. */
    public void update(AnnotatedText text, TextStyle style, int overflow, boolean softWrap, int maxLines, int minLines) {
        this.text = text;
        this.style = style == null ? TextStyle.Default : style;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        this.minLines = Math.max(1, minLines);
        this.layout = null;
    }

    /** Lays the text out within constraints (see {@link ConstraintMath}); returns whether the layout changed. */
    public boolean layoutWithConstraints(long constraints, DensityConverter density) {
        float d = density == null ? 1f : density.getDensity();
        float fontScale = density == null ? 1f : density.getFontScale();
        TextLayout current = this.layout;
        if (current != null && constraints == this.lastConstraints && current.input.density == d && current.input.fontScale == fontScale) {
            return false;
        }
        int maxWidth = ConstraintMath.maxWidth(constraints);
        float width = maxWidth == ConstraintMath.Infinity ? Float.POSITIVE_INFINITY : maxWidth;
        this.layout = TextLayout.layout(this.text, this.style, width, this.softWrap ? this.maxLines : 1, this.softWrap, this.overflow == SelectableDelegate.OVERFLOW_ELLIPSIS, d, fontScale);
        this.lastConstraints = constraints;
        return true;
    }
}
