package unnamed;

/**
 * Where extra line height goes: a is the alignment (0 top to 1 bottom, 0.5 centred, -1
 * proportional) and b the trim (bit 1 first line top, bit 16 last line bottom).
 */
public final class vg2 {
    /** Proportional alignment, both ends trimmed. */
    public static final vg2 c = new vg2(-1f, 17);

    public final float a;
    public final int b;

    public vg2(float alignment, int trim) {
        this.a = alignment;
        this.b = trim;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof vg2 && Float.compare(((vg2) other).a, a) == 0 && ((vg2) other).b == b;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a) * 31 + b;
    }
}
