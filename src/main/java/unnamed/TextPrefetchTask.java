package unnamed;

/**
 * Lays out a text ahead of time on a background executor, so its typefaces and glyph metrics are
 * loaded before the text is composed. The result is not kept; the platform caches what it loaded.
 */
public final class TextPrefetchTask implements Runnable {
    public final TextStyle style;
    public final Object layoutDirection;
    public final String text;
    public final DensityConverter density;
    public final FontResolver fontResolver;
    public final boolean softWrap;

    public TextPrefetchTask(TextStyle style, Object layoutDirection, String text, DensityConverter density, FontResolver fontResolver, boolean softWrap) {
        this.style = style;
        this.layoutDirection = layoutDirection;
        this.text = text;
        this.density = density;
        this.fontResolver = fontResolver;
        this.softWrap = softWrap;
    }

    @Override
    public void run() {
        float d = this.density == null ? 1f : this.density.getDensity();
        float fontScale = this.density == null ? 1f : this.density.getFontScale();
        TextIntrinsics intrinsics = new TextIntrinsics(new AnnotatedText(this.text), this.style, d, fontScale);
        intrinsics.maxIntrinsicWidth();
    }
}
