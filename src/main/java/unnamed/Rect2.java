package unnamed;

/** A mutable rectangle of float edges: left a, top b, right c, bottom d. */
public final class Rect2 {
    public float a;
    public float b;
    public float c;
    public float d;

    public Rect2(float left, float top, float right, float bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    /** True when the rect has an area: right is past left and bottom past top. */
    public boolean t() {
        return a < c && b < d;
    }
}
