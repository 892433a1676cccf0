package unnamed;

/** The current drag offset of a node, in pixels. */
public final class DragOffset {
    public float x;
    public float y;

    public DragOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
