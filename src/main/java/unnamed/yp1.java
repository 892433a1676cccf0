package unnamed;

/** The platform part of a paragraph style: whether the font's extra padding is included (a). */
public final class yp1 {
    public final boolean a;

    public yp1(boolean includeFontPadding) {
        this.a = includeFontPadding;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof yp1 && ((yp1) other).a == a;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(a);
    }
}
