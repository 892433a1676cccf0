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
}
