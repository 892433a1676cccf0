package unnamed;

/** Rectangles from layout coordinates' sizes. */
public final class Coordinates {
    private Coordinates() {
    }

    /** The rect from the origin to the packed integer size (width high, height low). */
    public static FocusRectResult toRect(long intSize) {
        int width = (int) (intSize >> 32);
        int height = (int) intSize;
        return new FocusRectResult(0f, 0f, (float) width, (float) height);
    }
}
