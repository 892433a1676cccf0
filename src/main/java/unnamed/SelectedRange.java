package unnamed;

/** The area a selection covers in its container (left, top, right, bottom), where a context menu is anchored. */
public final class SelectedRange {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public SelectedRange(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public android.graphics.Rect toRect() {
        return new android.graphics.Rect((int) Math.floor(left), (int) Math.floor(top), (int) Math.ceil(right), (int) Math.ceil(bottom));
    }
}
