package unnamed;

import android.graphics.Paint;
import android.graphics.PathEffect;

/**
 * The draw style that strokes the shape's outline: line width in px, miter limit, cap (0 butt,
 * 1 round, 2 square), join (0 miter, 1 round, 2 bevel) and an optional path effect.
 */
public final class StrokeStyle extends DrawStyle {
    public static final int CAP_BUTT = 0;
    public static final int CAP_ROUND = 1;
    public static final int CAP_SQUARE = 2;
    public static final int JOIN_MITER = 0;
    public static final int JOIN_ROUND = 1;
    public static final int JOIN_BEVEL = 2;

    public final float width;
    public final float miter;
    public final int cap;
    public final int join;
    public final PathEffect pathEffect;

    public StrokeStyle(float width, float miter, int cap, int join, PathEffect pathEffect) {
        this.width = width;
        this.miter = miter;
        this.cap = cap;
        this.join = join;
        this.pathEffect = pathEffect;
    }

    /**
     * With defaults: mask bit 1 width 0, 2 miter 4, 4 cap butt, 8 join miter, 16 no path effect
     * (the bits say which of the given values to replace).
     */
    public StrokeStyle(float width, float miter, int cap, int join, int mask) {
        this((mask & 1) != 0 ? 0.0F : width, (mask & 2) != 0 ? 4.0F : miter, (mask & 4) != 0 ? CAP_BUTT : cap,
                (mask & 8) != 0 ? JOIN_MITER : join, null);
    }

    /** Sets paint up to stroke with this style. */
    public void applyTo(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeMiter(miter);
        paint.setStrokeCap(cap == CAP_ROUND ? Paint.Cap.ROUND : cap == CAP_SQUARE ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
        paint.setStrokeJoin(join == JOIN_ROUND ? Paint.Join.ROUND : join == JOIN_BEVEL ? Paint.Join.BEVEL : Paint.Join.MITER);
        paint.setPathEffect(pathEffect);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StrokeStyle)) {
            return false;
        }
        StrokeStyle that = (StrokeStyle) other;
        return that.width == width && that.miter == miter && that.cap == cap && that.join == join
                && java.util.Objects.equals(that.pathEffect, pathEffect);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(width, miter, cap, join, pathEffect);
    }

    @Override
    public String toString() {
        return "Stroke(width=" + width + ", miter=" + miter + ", cap=" + cap + ", join=" + join + ", pathEffect=" + pathEffect + ")";
    }
}
