/*
 * Adapts the CanvasOps drawing calls onto whatever android.graphics.Canvas is currently stored in
 * the public canvas field. Callers swap that field to redirect drawing. Coordinates often arrive
 * packed two to a long, with the first value in the high 32 bits and the second in the low 32
 * bits. Point coordinates are packed as float bit patterns, while image rectangles are packed as
 * plain ints. Paint objects come wrapped in PaintHolder and are unwrapped on each call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

public final class AndroidCanvas implements CanvasOps {
    /**
     * Every method reads this field at call time, so it must point at the target canvas before any
     * drawing call is made.
     */
    public Canvas canvas = CanvasDefaults.initialCanvas;
    public Rect dstRect;
    public Rect srcRect;

    @Override
    public void clipRect(float left, float top, float right, float bottom, int clipOp) {
        // A clipOp of 0 selects DIFFERENCE; every other value, not just 1, selects INTERSECT.
        this.canvas.clipRect(left, top, right, bottom, clipOp == 0 ? Region.Op.DIFFERENCE : Region.Op.INTERSECT);
    }

    @Override
    public void concat(float[] matrix) {
        // An identity matrix would change nothing, so it skips the Matrix allocation and the
        // concat entirely.
        if (!Mat4.isIdentity(matrix)) {
            Matrix m = new Matrix();
            Mat4.setFrom(m, matrix);
            this.canvas.concat(m);
        }
    }

    @Override
    public void disableZ() {
        this.canvas.disableZ();
    }

    @Override
    public void drawImageRect(BitmapHolder image, long srcOffset, long srcSize, long dstSize, PaintHolder paint) {
        // Both rects are allocated lazily on first use and reused afterwards
        if (this.srcRect == null) {
            this.srcRect = new Rect();
            this.dstRect = new Rect();
        }
        Canvas canvas = this.canvas;
        Bitmap unwrapBitmap = AppUtils.unwrapBitmap(image);
        Rect rect = this.srcRect;
        // The source rect is unpacked as ints. For example, srcOffset (10L<<32)|20 with srcSize
        // (30L<<32)|40 gives left 10, top 20, right 40, bottom 60.
        rect.left = (int) (srcOffset >> 32);
        rect.top = (int) (srcOffset & 4294967295L);
        rect.right = rect.left + ((int) (srcSize >> 32));
        rect.bottom = rect.top + ((int) (srcSize & 4294967295L));
        Rect rect2 = this.dstRect;
        // The destination is always anchored at the origin; only its width and height come from
        // dstSize.
        rect2.left = 0;
        rect2.top = 0;
        rect2.right = (int) (dstSize >> 32);
        rect2.bottom = (int) (dstSize & 4294967295L);
        canvas.drawBitmap(unwrapBitmap, rect, rect2, (Paint) paint.paint);
    }

    @Override
    public void drawCircle(float radius, long offset, PaintHolder paint) {
        Canvas canvas = this.canvas;
        // These halves are float bits, not ints. For example, a high half equal to
        // Float.floatToRawIntBits(2.5f) yields x = 2.5.
        float intBitsToFloat = Float.intBitsToFloat((int) (offset >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (offset & 4294967295L));
        Paint NativePaint = (Paint) paint.paint;
        canvas.drawCircle(intBitsToFloat, intBitsToFloat2, radius, NativePaint);
    }

    @Override
    public void drawImage(BitmapHolder image, PaintHolder paint) {
        this.canvas.drawBitmap(AppUtils.unwrapBitmap(image), 0.0f, 0.0f, (Paint) paint.paint);
    }

    @Override
    public void drawLine(long p1, long p2, PaintHolder paint) {
        // Each of p1 and p2 packs x in the high half and y in the low half, both as float bits.
        this.canvas.drawLine(Float.intBitsToFloat((int) (p1 >> 32)), Float.intBitsToFloat((int) (p1 & 4294967295L)), Float.intBitsToFloat((int) (p2 >> 32)), Float.intBitsToFloat((int) (p2 & 4294967295L)), (Paint) paint.paint);
    }

    @Override
    public void drawPath(PathWrapper path, PaintHolder paint) {
        Canvas canvas = this.canvas;
        // The parameter is already typed PathWrapper, so this check fails only for a null path,
        // which then throws UnsupportedOperationException.
        if (path instanceof PathWrapper) {
            canvas.drawPath(path.path, ConfigUtils.getNativePaint(paint));
            return;
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, PaintHolder paint) {
        this.canvas.drawRect(left, top, right, bottom, ConfigUtils.getNativePaint(paint));
    }

    @Override
    public void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, PaintHolder paint) {
        this.canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, (Paint) paint.paint);
    }

    @Override
    public void enableZ() {
        this.canvas.enableZ();
    }

    @Override
    public void rotate() {
        // Takes no angle, so every call rotates by a fixed 45 degrees on top of the current
        // transform.
        this.canvas.rotate(45.0f);
    }

    @Override
    public void saveLayer(FocusRectResult bounds, PaintHolder paint) {
        // Each saveLayer pushes onto the same stack as save and must be balanced by a later
        // restore.
        this.canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, (Paint) paint.paint, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void scale(float sx, float sy) {
        this.canvas.scale(sx, sy);
    }

    @Override
    public void restore() {
        // Pops the most recent save or saveLayer; calls must pair with those pushes.
        this.canvas.restore();
    }

    @Override
    public void clipPath(PathWrapper path) {
        Canvas canvas = this.canvas;
        if (path instanceof PathWrapper) {
            canvas.clipPath(path.path, Region.Op.INTERSECT);
            return;
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
    }

    @Override
    public void save() {
        this.canvas.save();
    }

    @Override
    public void translate(float dx, float dy) {
        this.canvas.translate(dx, dy);
    }
}
