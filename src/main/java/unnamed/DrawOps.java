package unnamed;

import android.graphics.Paint;

/** Solid-colour draws on a canvas draw scope, with the defaults callers leave out. */
public final class DrawOps {
    private DrawOps() {
    }

    private static PaintWrapper fill(long color, float alpha) {
        PaintWrapper paint = ConfigUtils.newPaint();
        Paint nativePaint = (Paint) paint.paint;
        nativePaint.setStyle(Paint.Style.FILL);
        PaintHelper.INSTANCE.setColor(nativePaint, color);
        if (alpha < 1.0f) {
            nativePaint.setAlpha(Math.round(nativePaint.getAlpha() * alpha));
        }
        return paint;
    }

    /**
     * Fills a rectangle. Bit 2 of defaults means topLeft is left out (origin), bit 4 that size is
     * the scope's size minus topLeft, bit 8 that alpha is 1.
     */
    public static void drawRect(CanvasDrawScope scope, long color, long topLeft, long size, float alpha, int defaults) {
        if ((defaults & 2) != 0) {
            topLeft = 0L;
        }
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) topLeft);
        if ((defaults & 4) != 0) {
            long full = scope.size();
            size = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (full >> 32)) - left) << 32)
                    | (Float.floatToRawIntBits(Float.intBitsToFloat((int) full) - top) & 0xffffffffL);
        }
        if ((defaults & 8) != 0) {
            alpha = 1.0f;
        }
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) size);
        scope.drawParams.canvas.drawRect(left, top, left + width, top + height, fill(color, alpha));
    }

    /**
     * Fills a circle. Bit 2 of defaults means radius is half the shorter side, bit 4 that the
     * centre is the scope's centre.
     */
    public static void drawCircle(CanvasDrawScope scope, long color, float radius, long center, int defaults) {
        long size = scope.size();
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) size);
        if ((defaults & 2) != 0) {
            radius = Math.min(width, height) / 2.0f;
        }
        if ((defaults & 4) != 0) {
            center = ((long) Float.floatToRawIntBits(width / 2.0f) << 32) | (Float.floatToRawIntBits(height / 2.0f) & 0xffffffffL);
        }
        scope.drawParams.canvas.drawCircle(radius, center, fill(color, 1.0f));
    }
}
