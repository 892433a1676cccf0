package unnamed;

/** The bitmap, canvas and draw scope shared by every selection handle image, reused while large enough. */
public final class HandleImageCache {
    public static BitmapHolder image;
    public static CanvasOps canvas;
    public static DrawScopeImpl drawScope;

    private HandleImageCache() {
    }
}
