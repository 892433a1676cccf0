package unnamed;

/** Upright (0) or italic (1) glyphs. */
public final class FontStyle {
    public static final FontStyle Normal = new FontStyle(0);
    public static final FontStyle Italic = new FontStyle(1);

    public final int value;

    public FontStyle(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontStyle && ((FontStyle) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public String toString() {
        return this.value == 0 ? "Normal" : this.value == 1 ? "Italic" : "Invalid";
    }
}
