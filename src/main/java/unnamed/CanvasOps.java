package unnamed;

/**
 * A drawing surface in layout pixels: transforms, clips, save/restore, and the primitive draws.
 * Offsets and sizes are packed longs (x or width in the high 32 bits, y or height in the low).
 */
public interface CanvasOps {
    void save();

    void restore();

    /** Saves and starts an offscreen layer over bounds, composited with paint on restore. */
    void saveLayer(FocusRectResult bounds, PaintHolder paint);

    void translate(float dx, float dy);

    void scale(float sx, float sy);

    void rotate();

    /** Multiplies the current matrix by a 4x4 matrix. */
    void concat(float[] matrix);

    /** clipOp 0 is difference, 1 is intersect. */
    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void clipPath(PathWrapper path);

    /** Intersects canvas's clip with rect. */
    static void clipRect(CanvasOps canvas, FocusRectResult rect) {
        canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom, 1);
    }

    void drawLine(long p1, long p2, PaintHolder paint);

    void drawRect(float left, float top, float right, float bottom, PaintHolder paint);

    void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, PaintHolder paint);

    void drawCircle(float radius, long center, PaintHolder paint);

    void drawPath(PathWrapper path, PaintHolder paint);

    void drawImage(BitmapHolder image, PaintHolder paint);

    void drawImageRect(BitmapHolder image, long srcOffset, long srcSize, long dstSize, PaintHolder paint);

    /** Turns on drawing of elevation shadows (Z) for the following draws. */
    void enableZ();

    void disableZ();
}
