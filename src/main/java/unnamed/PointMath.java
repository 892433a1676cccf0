package unnamed;

import android.graphics.Paint;

/** The size of a line of default text, for sizing an empty text field's cursor. */
public final class PointMath {
    public static final String tag = "Hello World";

    private PointMath() {
    }

    /**
     * The size (packed ints: width high, height low) of the tag text in one line at the default
     * 14 sp text size for the density.
     */
    public static long packPoint(Object style, DensityConverter density, Object fontResolver) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float scale = density == null ? 1.0f : density.getDensity() * density.getFontScale();
        paint.setTextSize(14.0f * scale);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(tag));
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        return ((long) width << 32) | (height & 0xffffffffL);
    }
}
