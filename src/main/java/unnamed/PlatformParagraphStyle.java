package unnamed;

/** The platform part of a paragraph style: whether the font's extra padding is included (a). */
public final class PlatformParagraphStyle {
    public final boolean a;

    public PlatformParagraphStyle(boolean includeFontPadding) {
        this.a = includeFontPadding;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlatformParagraphStyle && ((PlatformParagraphStyle) other).a == a;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(a);
    }
}
