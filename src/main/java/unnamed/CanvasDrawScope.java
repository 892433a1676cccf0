package unnamed;

/**
 * The scope of a draw pass over a canvas: its parameters (density, direction, canvas, size) and a
 * draw context that modifiers read and swap while drawing. draw() runs a block with a given set of
 * parameters and restores the previous ones afterwards.
 */
public class CanvasDrawScope implements DensityConverter {
    public final DrawParams drawParams = new DrawParams();
    public final Context drawContext = new Context();

    /** The draw context, under the name a layer's draw scope uses. */
    public Context getContext() {
        return drawContext;
    }

    /** The parameters as the draw context exposes them. */
    public final class Context {
        public CanvasOps canvas;
        /** The graphics layer being drawn into, or null. */
        public Object transform;
        /** The transform of the draw (translate, scale, clip on the canvas), when one is set. */
        public Object drawTransform;

        /** The layer being drawn, as a layer's own draw scope names it. */
        public Object getPrimary() {
            return transform;
        }

        public void setPrimary(Object layer) {
            transform = layer;
        }

        public DensityConverter density() {
            return getDensity();
        }

        public LayoutDirection layoutDirection() {
            return getLayoutDirection();
        }

        public CanvasOps canvas() {
            return getCanvas();
        }

        public long size() {
            return getSize();
        }

        public CanvasOps getCanvas() {
            return drawParams.canvas;
        }

        public void setCanvas(CanvasOps canvas) {
            drawParams.canvas = canvas;
            this.canvas = canvas;
        }

        /** The canvas, for save and restore around a transform. */
        public CanvasOps getCanvasState() {
            return drawParams.canvas;
        }

        public DensityConverter getDensity() {
            return drawParams.density;
        }

        public void setDensity(DensityConverter density) {
            drawParams.density = density;
        }

        public LayoutDirection getLayoutDirection() {
            return drawParams.layoutDirection;
        }

        public void setLayoutDirection(LayoutDirection direction) {
            drawParams.layoutDirection = direction;
        }

        public long getSize() {
            return drawParams.size;
        }

        public void setSize(long size) {
            drawParams.size = size;
        }

        /**
         * Insets the draw area: moves the origin by (left, top) and shrinks the size by left + right
         * and top + bottom; the same call with negated values undoes it.
         */
        public void inset(float left, float top, float right, float bottom) {
            if (drawParams.canvas != null) {
                drawParams.canvas.translate(left, top);
            }
            long size = drawParams.size;
            float width = Float.intBitsToFloat((int) (size >> 32)) - left - right;
            float height = Float.intBitsToFloat((int) size) - top - bottom;
            drawParams.size = ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
        }
    }

    /** Runs block with the given parameters, then restores the previous ones. */
    public void draw(DensityConverter density, LayoutDirection layoutDirection, CanvasOps canvas, long size, Runnable block) {
        DensityConverter previousDensity = drawParams.density;
        LayoutDirection previousDirection = drawParams.layoutDirection;
        CanvasOps previousCanvas = drawParams.canvas;
        long previousSize = drawParams.size;
        drawParams.density = density;
        drawParams.layoutDirection = layoutDirection;
        drawContext.setCanvas(canvas);
        drawParams.size = size;
        canvas.save();
        try {
            block.run();
        } finally {
            canvas.restore();
            drawParams.density = previousDensity;
            drawParams.layoutDirection = previousDirection;
            drawContext.setCanvas(previousCanvas);
            drawParams.size = previousSize;
        }
    }

    /** The packed float size of the area being drawn. */
    public long getSize() {
        return drawParams.size;
    }

    public long size() {
        return drawParams.size;
    }

    public long currentSize() {
        return drawParams.size;
    }

    public LayoutDirection getLayoutDirection() {
        return drawParams.layoutDirection;
    }

    @Override
    public float getDensity() {
        return drawParams.density != null ? drawParams.density.getDensity() : 1f;
    }

    /** A paint for drawing with brush at alpha over the draw area (style, filter and blend mode are the defaults). */
    public PaintHolder configurePaint(Brush brush, Object style, float alpha, Object colorFilter, int blendMode, int filterQuality) {
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        if (brush != null) {
            brush.applyTo(alpha, getSize(), new PaintRuleSet(paint));
        }
        return new PaintHolder(paint);
    }

    @Override
    public float getFontScale() {
        return drawParams.density != null ? drawParams.density.getFontScale() : 1f;
    }
}
