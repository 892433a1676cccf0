package unnamed;

import android.content.Context;

/**
 * Makes the platform overscroll effect for a composition: the context, the density, the glow
 * colour and the padding the effect draws within, as the overscroll configuration gives them.
 */
public final class DisplayLayout implements OverscrollFactory {
    public final Context context;
    public final DensityConverter density;
    public final long glowColor;
    public final PaddingValues drawPadding;

    public DisplayLayout(Context context, DensityConverter density, long glowColor, PaddingValues drawPadding) {
        this.context = context;
        this.density = density;
        this.glowColor = glowColor;
        this.drawPadding = drawPadding;
    }

    /** A new platform overscroll effect in this context, glowing in glowColor. */
    @Override
    public Overscroll create() {
        return new Overscroll(context, ColorValue.toArgb(glowColor));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DisplayLayout)) {
            return false;
        }
        DisplayLayout o = (DisplayLayout) other;
        return context.equals(o.context) && java.util.Objects.equals(density, o.density)
                && glowColor == o.glowColor && java.util.Objects.equals(drawPadding, o.drawPadding);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(context, density, glowColor, drawPadding);
    }
}
