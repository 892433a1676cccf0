package unnamed;

/** A candidate gesture's row as measured when the press began: its window origin and size (px). */
public final class GestureEvent {
    public final float originX;
    public final float originY;
    public final float width;
    public final float height;

    public GestureEvent(float originX, float originY, float width, float height) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
    }
}
