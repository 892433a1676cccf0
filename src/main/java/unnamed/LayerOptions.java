package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

/**
 * A tint colour filter: blends a packed colour (see ColorValue) into what is drawn with a blend
 * mode given by its index (0 clear, 1 src, 2 dst, 3 src-over, … 5 src-in, … 28 luminosity).
 * colorFilter is the platform filter to set on a paint.
 */
public final class LayerOptions {
    private static final BlendMode[] MODES = {
        BlendMode.CLEAR, BlendMode.SRC, BlendMode.DST, BlendMode.SRC_OVER, BlendMode.DST_OVER,
        BlendMode.SRC_IN, BlendMode.DST_IN, BlendMode.SRC_OUT, BlendMode.DST_OUT, BlendMode.SRC_ATOP,
        BlendMode.DST_ATOP, BlendMode.XOR, BlendMode.PLUS, BlendMode.MODULATE, BlendMode.SCREEN,
        BlendMode.OVERLAY, BlendMode.DARKEN, BlendMode.LIGHTEN, BlendMode.COLOR_DODGE, BlendMode.COLOR_BURN,
        BlendMode.HARD_LIGHT, BlendMode.SOFT_LIGHT, BlendMode.DIFFERENCE, BlendMode.EXCLUSION,
        BlendMode.MULTIPLY, BlendMode.HUE, BlendMode.SATURATION, BlendMode.COLOR, BlendMode.LUMINOSITY
    };

    public final int blendMode;
    public final long color;
    public final ColorFilter colorFilter;

    public LayerOptions(int blendMode, long color) {
        this.blendMode = blendMode;
        this.color = color;
        BlendMode mode = blendMode >= 0 && blendMode < MODES.length ? MODES[blendMode] : BlendMode.SRC_IN;
        this.colorFilter = new BlendModeColorFilter(ColorValue.toArgb(color), mode);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayerOptions && ((LayerOptions) other).blendMode == blendMode && ((LayerOptions) other).color == color;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(color) * 31 + blendMode;
    }

    @Override
    public String toString() {
        return "BlendModeColorFilter(color=" + ColorValue.describe(color) + ", blendMode=" + blendMode + ")";
    }
}
