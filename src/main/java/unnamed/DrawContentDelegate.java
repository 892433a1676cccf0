package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The scope a draw modifier draws in: the canvas draw scope of the pass, the content the modifier
 * wraps (drawContent draws it), and fills of rectangles and rounded rectangles with a colour or a
 * brush. Offsets and sizes are packed floats (x or width in the high 32 bits).
 */
public class DrawContentDelegate implements DensityConverter {
    public final CanvasDrawScope canvasScope;
    private final Runnable content;

    public DrawContentDelegate(CanvasDrawScope canvasScope, Runnable content) {
        this.canvasScope = canvasScope;
        this.content = content;
    }

    /** Draws the wrapped content (the next draw modifiers and the layout itself). */
    public void drawContent() {
        if (content != null) {
            content.run();
        }
    }

    /** Same as drawContent. */
    public void drawContent2() {
        drawContent();
    }

    public LayoutDirection getLayoutDirection() {
        return canvasScope.getLayoutDirection();
    }

    @Override
    public float getDensity() {
        return canvasScope.getDensity();
    }

    @Override
    public float getFontScale() {
        return canvasScope.getFontScale();
    }

    /** dp to pixels. */
    public float ToPx(float dp) {
        return dpToPx(dp);
    }

    /** The draw context of the pass. */
    public CanvasDrawScope.Context getDrawContext() {
        return canvasScope.drawContext;
    }

    /** The packed size of the draw area. */
    public long getSize() {
        return canvasScope.getSize();
    }

    /**
     * Fills a rectangle with a colour. Bits of mask pick defaults as a defaulted call does: bit 1
     * the top-left (0, 0), bit 2 the size (the rest of the area), bit 3 the alpha (1).
     */
    public void fillRect(long color, long topLeft, long size, float alpha, Object style, int mask) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorValue.toArgb(color));
        paint.setAlpha(Math.round(255 * ColorValue.alpha(color) * ((mask & 8) != 0 ? 1f : alpha)));
        if (style instanceof StrokeStyle) {
            ((StrokeStyle) style).applyTo(paint);
        }
        drawRect(paint, topLeft, size, mask);
    }

    /** Fills a rectangle with a brush; mask as for fillRect. */
    public void drawRectangle(Brush brush, long topLeft, long size, float alpha, Object style, int mask) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        long area = (mask & 4) != 0 ? areaFrom((mask & 2) != 0 ? 0L : topLeft) : size;
        brush.applyTo((mask & 8) != 0 ? 1f : alpha, area, new PaintRuleSet(paint));
        if (style instanceof StrokeStyle) {
            ((StrokeStyle) style).applyTo(paint);
        }
        drawRect(paint, topLeft, size, mask);
    }

    /** Fills a rounded rectangle with a colour; radius packs the x and y corner radii. */
    public void fillRoundRect(long color, long topLeft, long size, long radius, Object style) {
        Canvas canvas = androidCanvas();
        if (canvas == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorValue.toArgb(color));
        if (style instanceof StrokeStyle) {
            ((StrokeStyle) style).applyTo(paint);
        }
        float left = Offset.x(topLeft);
        float top = Offset.y(topLeft);
        canvas.drawRoundRect(left, top, left + Offset.x(size), top + Offset.y(size), Offset.x(radius), Offset.y(radius), paint);
    }

    private void drawRect(Paint paint, long topLeft, long size, int mask) {
        Canvas canvas = androidCanvas();
        if (canvas == null) {
            return;
        }
        long origin = (mask & 2) != 0 ? 0L : topLeft;
        long area = (mask & 4) != 0 ? areaFrom(origin) : size;
        float left = Offset.x(origin);
        float top = Offset.y(origin);
        canvas.drawRect(left, top, left + Offset.x(area), top + Offset.y(area), paint);
    }

    private long areaFrom(long origin) {
        return Offset.minus(getSize(), origin);
    }

    /** Fills path with a colour at alpha (or strokes it when style is a StrokeStyle). */
    public void fillPath(PathWrapper path, long color, float alpha, Object style) {
        Canvas canvas = androidCanvas();
        if (canvas == null || path == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorValue.toArgb(color));
        paint.setAlpha(Math.round(255 * ColorValue.alpha(color) * alpha));
        if (style instanceof StrokeStyle) {
            ((StrokeStyle) style).applyTo(paint);
        }
        canvas.drawPath(path.path, paint);
    }

    /** Fills path with a brush at alpha (or strokes it when style is a StrokeStyle), the brush sized to the draw area. */
    public void drawPath(PathWrapper path, Brush brush, float alpha, Object style, int mask) {
        Canvas canvas = androidCanvas();
        if (canvas == null || path == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brush.applyTo(alpha, getSize(), new PaintRuleSet(paint));
        if (style instanceof StrokeStyle) {
            ((StrokeStyle) style).applyTo(paint);
        }
        canvas.drawPath(path.path, paint);
    }

    /** Draws image at the top left through filter, mirrored about the draw area's centre when mirrored. */
    public void drawImage(BitmapHolder image, LayerOptions filter, boolean mirrored) {
        Canvas canvas = androidCanvas();
        if (canvas == null || image == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (filter != null) {
            paint.setColorFilter(filter.colorFilter);
        }
        int saved = canvas.save();
        if (mirrored) {
            canvas.scale(-1f, 1f, Offset.x(getSize()) / 2f, Offset.y(getSize()) / 2f);
        }
        canvas.drawBitmap(image.bitmap, 0f, 0f, paint);
        canvas.restoreToCount(saved);
    }

    private Canvas androidCanvas() {
        CanvasOps canvas = canvasScope.drawParams.canvas;
        return canvas instanceof AndroidCanvas ? ((AndroidCanvas) canvas).canvas : null;
    }
}
