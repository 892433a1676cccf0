package unnamed;

import java.util.Objects;

/**
 * The paragraph part of a text style: a textAlign, b textDirection, c lineHeight (packed text
 * unit), d text indent, e platform paragraph style, f line break, g hyphens, h text motion and
 * i line height style. 0 and null mean unset.
 */
public final class TextParagraphStyle {
    /** Every value unset. */
    public static final TextParagraphStyle DEFAULT = new TextParagraphStyle(0, 0, TextUnit.Unspecified, null, null, null, 0, 0, null);

    public final int a;
    public final int b;
    public final long c;
    public final TextIndent d;
    public final PlatformParagraphStyle e;
    public final LineBreakStyle f;
    public final int g;
    public final int h;
    public final LineHeightStyle i;

    public TextParagraphStyle(int textAlign, int textDirection, long lineHeight, TextIndent textIndent, PlatformParagraphStyle platformStyle, LineBreakStyle lineBreak,
            int hyphens, int textMotion, LineHeightStyle lineHeightStyle) {
        this.a = textAlign;
        this.b = textDirection;
        this.c = lineHeight;
        this.d = textIndent;
        this.e = platformStyle;
        this.f = lineBreak;
        this.g = hyphens;
        this.h = textMotion;
        this.i = lineHeightStyle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextParagraphStyle)) return false;
        TextParagraphStyle o = (TextParagraphStyle) other;
        return a == o.a && b == o.b && c == o.c && Objects.equals(d, o.d) && Objects.equals(e, o.e)
                && Objects.equals(f, o.f) && g == o.g && h == o.h && Objects.equals(i, o.i);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d, e, f, g, h, i);
    }
}
