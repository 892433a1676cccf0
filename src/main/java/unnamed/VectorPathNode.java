package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.List;

/**
 * A path of a vector image being drawn: the path built from its path data (android.graphics.Path
 * pieces), trimmed to [trimPathStart, trimPathEnd] shifted by trimPathOffset, then filled and
 * stroked with solid-colour brushes. The dirty flags say what to rebuild on the next draw.
 */
public final class VectorPathNode extends VectorNodeSpec.Component {
    /** The untrimmed path, as the platform path. */
    public final Handle path = new Handle();
    public List pathData = java.util.Collections.emptyList();
    public boolean pathDirty = true;
    public Brush fill;
    public float fillAlpha = 1.0F;
    public Brush stroke;
    public float strokeAlpha = 1.0F;
    public float strokeLineWidth;
    public int strokeLineCap;
    public int strokeLineJoin;
    public float strokeLineMiter = 4.0F;
    public boolean strokeDirty = true;
    public float trimPathStart;
    public float trimPathEnd = 1.0F;
    public float trimPathOffset;
    public boolean trimPathDirty = true;
    private final Path renderPath = new Path();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Holds the platform path of a vector path. */
    public static final class Handle {
        public final Path nativePath = new Path();
    }

    private void updatePath() {
        Path.FillType fillType = path.nativePath.getFillType();
        path.nativePath.reset();
        path.nativePath.setFillType(fillType);
        for (Object piece : pathData) {
            if (piece instanceof Path) {
                path.nativePath.addPath((Path) piece);
            }
        }
        pathDirty = false;
        trimPathDirty = true;
    }

    private void updateRenderPath() {
        renderPath.reset();
        renderPath.setFillType(path.nativePath.getFillType());
        if (trimPathStart == 0.0F && trimPathEnd == 1.0F) {
            renderPath.addPath(path.nativePath);
        } else {
            PathMeasure measure = new PathMeasure(path.nativePath, false);
            float length = measure.getLength();
            float start = ((trimPathStart + trimPathOffset) % 1.0F) * length;
            float end = ((trimPathEnd + trimPathOffset) % 1.0F) * length;
            if (start > end) {
                measure.getSegment(start, length, renderPath, true);
                measure.getSegment(0.0F, end, renderPath, true);
            } else {
                measure.getSegment(start, end, renderPath, true);
            }
        }
        trimPathDirty = false;
    }

    private void updateStroke() {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeLineWidth);
        strokePaint.setStrokeMiter(strokeLineMiter);
        strokePaint.setStrokeCap(strokeLineCap == 1 ? Paint.Cap.ROUND : strokeLineCap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(strokeLineJoin == 1 ? Paint.Join.ROUND : strokeLineJoin == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
        strokeDirty = false;
    }

    private static boolean applyBrush(Brush brush, float alpha, Paint paint) {
        if (!(brush instanceof SolidColorBrush)) {
            return false;
        }
        long color = ((SolidColorBrush) brush).color;
        paint.setColor(ColorValue.toArgb(ColorValue.copyWithAlpha(color, ColorValue.alpha(color) * alpha)));
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (pathDirty) {
            updatePath();
        }
        if (trimPathDirty) {
            updateRenderPath();
        }
        if (strokeDirty) {
            updateStroke();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        if (applyBrush(fill, fillAlpha, fillPaint)) {
            canvas.drawPath(renderPath, fillPaint);
        }
        if (strokeLineWidth > 0.0F && applyBrush(stroke, strokeAlpha, strokePaint)) {
            canvas.drawPath(renderPath, strokePaint);
        }
    }
}
