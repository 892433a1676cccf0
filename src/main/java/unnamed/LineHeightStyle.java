package unnamed;

/**
 * Where extra line height goes: a is the alignment (0 top to 1 bottom, 0.5 centred, -1
 * proportional) and b the trim (bit 1 first line top, bit 16 last line bottom).
 */
public final class LineHeightStyle {
    /** Proportional alignment, both ends trimmed. */
    public static final LineHeightStyle c = new LineHeightStyle(-1f, 17);

    public final float a;
    public final int b;

    public LineHeightStyle(float alignment, int trim) {
        this.a = alignment;
        this.b = trim;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LineHeightStyle && Float.compare(((LineHeightStyle) other).a, a) == 0 && ((LineHeightStyle) other).b == b;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a) * 31 + b;
    }
}
