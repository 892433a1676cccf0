package unnamed;

/** What a draw pass draws with: density, layout direction, the canvas and the packed size. */
public final class DrawParams {
    public DensityConverter density;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public CanvasOps canvas;
    /** Packed float size: width bits high, height bits low. */
    public long size;
}
