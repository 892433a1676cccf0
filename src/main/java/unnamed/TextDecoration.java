package unnamed;

/** Lines drawn with text, as a bit mask: underline (1), line-through (2). */
public final class TextDecoration {
    public static final TextDecoration None = new TextDecoration(0);
    public static final TextDecoration Underline = new TextDecoration(1);
    public static final TextDecoration LineThrough = new TextDecoration(2);

    public final int mask;

    public TextDecoration(int mask) {
        this.mask = mask;
    }

    public boolean contains(TextDecoration other) {
        return (this.mask | other.mask) == this.mask;
    }

    public TextDecoration plus(TextDecoration other) {
        return new TextDecoration(this.mask | other.mask);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextDecoration && ((TextDecoration) other).mask == this.mask;
    }

    @Override
    public int hashCode() {
        return this.mask;
    }

    @Override
    public String toString() {
        if (mask == 0) return "TextDecoration.None";
        StringBuilder b = new StringBuilder("TextDecoration[");
        if ((mask & 1) != 0) b.append("Underline");
        if ((mask & 2) != 0) b.append((mask & 1) != 0 ? ", " : "").append("LineThrough");
        return b.append(']').toString();
    }
}
