package unnamed;

import android.graphics.Paint;

/** The Android paint: a PaintHolder around an android.graphics.Paint. */
public final class PaintWrapper extends PaintHolder {
    public PaintWrapper(Paint paint) {
        super(paint);
    }

    public Paint asFrameworkPaint() {
        return (Paint) paint;
    }

    /** The Android paint itself, as a layer's offscreen save takes it. */
    public Object getNativePaint() {
        return paint;
    }

    /** Alpha from 0 to 1. */
    public void setAlpha(float alpha) {
        ((Paint) paint).setAlpha(Math.round(alpha * 255.0f));
    }

    /** The blend mode by its number (3 is source-over), in android.graphics.BlendMode order. */
    public void setBlendMode(int blendMode) {
        android.graphics.BlendMode[] modes = android.graphics.BlendMode.values();
        ((Paint) paint).setBlendMode(blendMode >= 0 && blendMode < modes.length ? modes[blendMode] : android.graphics.BlendMode.SRC_OVER);
    }

    public void setColorFilter(android.graphics.ColorFilter filter) {
        ((Paint) paint).setColorFilter(filter);
    }
}
