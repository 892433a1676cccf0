package unnamed;

import android.graphics.Paint;

/**
 * Paints a bitmap (or the part of size srcSize, packed ints) into the draw area. quality is the
 * filter quality: 0 draws without bitmap filtering.
 */
public final class ImagePainter extends Painter {
    public final BitmapHolder image;
    public final long srcSize;
    public int quality = 1;
    private float paintAlpha = 1.0f;
    private LayerOptions filter;

    public ImagePainter(BitmapHolder image, long srcSize) {
        this.image = image;
        this.srcSize = srcSize;
    }

    @Override
    public void drawContent(DrawContentDelegate delegate) {
        long size = delegate.getSize();
        int width = Math.round(Float.intBitsToFloat((int) (size >> 32)));
        int height = Math.round(Float.intBitsToFloat((int) size));
        PaintWrapper paint = ConfigUtils.newPaint();
        Paint nativePaint = (Paint) paint.paint;
        nativePaint.setFilterBitmap(quality != 0);
        nativePaint.setAlpha(Math.round(paintAlpha * 255));
        nativePaint.setColorFilter(filter != null ? filter.colorFilter : null);
        delegate.canvasScope.drawParams.canvas.drawImageRect(image, 0L, srcSize,
                ((long) width << 32) | (height & 0xffffffffL), paint);
    }

    /** The source size as a packed float size. */
    @Override
    public long getIntrinsicSize() {
        float w = (int) (srcSize >> 32);
        float h = (int) srcSize;
        return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xffffffffL);
    }

    @Override
    public void setAlpha(float alpha) {
        this.paintAlpha = alpha;
    }

    @Override
    public void setColorFilterValue(LayerOptions colorFilter) {
        this.filter = colorFilter;
    }
}
