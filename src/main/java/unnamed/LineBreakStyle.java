package unnamed;

/**
 * How lines break, packed in a: strategy in the low byte (1 simple, 2 high quality, 3 balanced),
 * strictness in the second (1 default, 2 loose, 3 normal, 4 strict), word break in the third
 * (1 default, 2 phrase).
 */
public final class LineBreakStyle {
    public final int a;

    public LineBreakStyle(int packed) {
        this.a = packed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LineBreakStyle && ((LineBreakStyle) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }
}
