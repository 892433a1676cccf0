package unnamed;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/** Writes a colour (a packed ColorValue) and a blend mode (its ordinal) onto a framework Paint. */
public final class PaintHelper {
    public static final PaintHelper INSTANCE = new PaintHelper();

    private static final BlendMode[] MODES = {
            BlendMode.CLEAR, BlendMode.SRC, BlendMode.DST, BlendMode.SRC_OVER, BlendMode.DST_OVER,
            BlendMode.SRC_IN, BlendMode.DST_IN, BlendMode.SRC_OUT, BlendMode.DST_OUT, BlendMode.SRC_ATOP,
            BlendMode.DST_ATOP, BlendMode.XOR, BlendMode.PLUS, BlendMode.MODULATE, BlendMode.SCREEN,
            BlendMode.OVERLAY, BlendMode.DARKEN, BlendMode.LIGHTEN, BlendMode.COLOR_DODGE,
            BlendMode.COLOR_BURN, BlendMode.HARD_LIGHT, BlendMode.SOFT_LIGHT, BlendMode.DIFFERENCE,
            BlendMode.EXCLUSION, BlendMode.MULTIPLY, BlendMode.HUE, BlendMode.SATURATION,
            BlendMode.COLOR, BlendMode.LUMINOSITY};

    private PaintHelper() {
    }

    public void setBlendMode(Paint paint, int blendMode) {
        if (blendMode >= 0 && blendMode < MODES.length) {
            paint.setBlendMode(MODES[blendMode]);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        }
    }

    /** The colour is a packed colour long; it is converted to an sRGB int. */
    public void setColor(Paint paint, long color) {
        paint.setColor(ColorValue.toArgb(color));
    }
}
