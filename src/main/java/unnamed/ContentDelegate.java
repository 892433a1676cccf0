package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What a text field lays out: the (transformed) text, its style, wrapping and line limits, the
 * density and the font resolver. Lays the text out for constraints, reusing the previous layout
 * when nothing changed. The style, density and resolver are also readable as x, y and z.
 */
public final class ContentDelegate {
    public final AnnotatedText text;
    public final TextStyle style;
    public final boolean softWrap;
    public final int overflow;
    public final int maxLines;
    public final int minLines;
    public final DensityConverter density;
    public final FontResolver fontResolver;
    public final List placeholders;
    public final TextStyle x;
    public final DensityConverter y;
    public final FontResolver z;

    public ContentDelegate(AnnotatedText text, TextStyle style, boolean softWrap, DensityConverter density, FontResolver fontResolver, int overflow, int maxLines, int minLines) {
        this.text = text;
        this.style = style == null ? TextStyle.Default : style;
        this.softWrap = softWrap;
        this.overflow = overflow <= 0 ? SelectableDelegate.OVERFLOW_CLIP : overflow;
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        this.minLines = Math.max(1, minLines);
        this.density = density;
        this.fontResolver = fontResolver;
        this.placeholders = Collections.emptyList();
        this.x = this.style;
        this.y = density;
        this.z = fontResolver;
    }

    /** The Kotlin-default form: clip overflow, no line limits. */
    public ContentDelegate(AnnotatedText text, TextStyle style, boolean softWrap, DensityConverter density, FontResolver fontResolver, int mask) {
        this(text, style, softWrap, density, fontResolver, SelectableDelegate.OVERFLOW_CLIP, Integer.MAX_VALUE, 1);
    }

    private float densityValue() {
        return this.density == null ? 1f : this.density.getDensity();
    }

    private float fontScaleValue() {
        return this.density == null ? 1f : this.density.getFontScale();
    }

    private TextIntrinsics intrinsics() {
        return new TextIntrinsics(this.text, this.style, densityValue(), fontScaleValue());
    }

    public int minIntrinsicWidth() {
        return (int) Math.ceil(intrinsics().minIntrinsicWidth());
    }

    public int maxIntrinsicWidth() {
        return (int) Math.ceil(intrinsics().maxIntrinsicWidth());
    }

    /**
     * The layout of the text within constraints (see {@link ConstraintMath}); the previous
     * layout is returned when it was made from the same input.
     */
    public TextLayout layout(long constraints, TextLayout previous) {
        int maxWidth = ConstraintMath.maxWidth(constraints);
        float width = maxWidth == ConstraintMath.Infinity ? Float.POSITIVE_INFINITY : maxWidth;
        boolean ellipsis = this.overflow == SelectableDelegate.OVERFLOW_ELLIPSIS;
        int lines = this.softWrap ? this.maxLines : 1;
        if (previous != null && previous.input.content.equals(this.text) && previous.input.style.equals(this.style) && previous.input.maxWidth == width && previous.input.maxLines == lines && previous.input.softWrap == this.softWrap && previous.input.ellipsis == ellipsis && previous.input.density == densityValue() && previous.input.fontScale == fontScaleValue()) {
            return previous;
        }
        return TextLayout.layout(this.text, this.style, width, lines, this.softWrap, ellipsis, densityValue(), fontScaleValue());
    }
}
