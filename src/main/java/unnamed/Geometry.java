package unnamed;

/** Rectangle helpers on packed offsets. */
public final class Geometry {
    private Geometry() {
    }

    /** rect moved by the packed offset (x high, y low float bits). */
    public static FocusRectResult fromPacked(long offset, FocusRectResult rect) {
        return rect.translate(offset);
    }
}
