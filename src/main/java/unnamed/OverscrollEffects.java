package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

/**
 * The platform edge effects of an overscroll, made on first use: the primary and secondary effect
 * of each axis (pulled by scrolling past an edge) and the effects of each side that show the
 * glow or stretch left after a release. Each gets the container size when it is made.
 */
public final class OverscrollEffects {
    public final Context context;
    /** Glow colour (ARGB) for the effects, or 0 for the platform default. */
    public final int glowColor;
    /** Container size, width in the high 32 bits and height in the low 32 bits. */
    public long containerSize;
    public EdgeEffect primaryVerticalEffect;
    public EdgeEffect secondaryVerticalEffect;
    public EdgeEffect primaryHorizontalEffect;
    public EdgeEffect secondaryHorizontalEffect;
    public EdgeEffect topEffect;
    public EdgeEffect bottomEffect;
    public EdgeEffect leftEffect;
    public EdgeEffect rightEffect;

    public OverscrollEffects(Context context, int glowColor) {
        this.context = context;
        this.glowColor = glowColor;
    }

    /** True when the effect exists and still animates. */
    public static boolean isActive(EdgeEffect effect) {
        return effect != null && !effect.isFinished();
    }

    /** True when the effect exists and is stretched (API 31+ distance; older: not finished). */
    public static boolean hasNonZeroDistance(EdgeEffect effect) {
        if (effect == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            return effect.getDistance() != 0.0F;
        }
        return !effect.isFinished();
    }

    /** A new effect sized for the orientation: vertical gets (width, height), horizontal the reverse. */
    public EdgeEffect createEffect(Orientation orientation) {
        EdgeEffect effect = new EdgeEffect(context);
        if (glowColor != 0) {
            effect.setColor(glowColor);
        }
        int width = (int) (containerSize >> 32);
        int height = (int) (containerSize & 0xffffffffL);
        if (containerSize != 0L) {
            if (orientation == Orientation.Vertical) {
                effect.setSize(width, height);
            } else {
                effect.setSize(height, width);
            }
        }
        return effect;
    }

    public EdgeEffect getPrimaryVerticalEffect() {
        if (primaryVerticalEffect == null) {
            primaryVerticalEffect = createEffect(Orientation.Vertical);
        }
        return primaryVerticalEffect;
    }

    public EdgeEffect getSecondaryVerticalEffect() {
        if (secondaryVerticalEffect == null) {
            secondaryVerticalEffect = createEffect(Orientation.Vertical);
        }
        return secondaryVerticalEffect;
    }

    public EdgeEffect getPrimaryHorizontalEffect() {
        if (primaryHorizontalEffect == null) {
            primaryHorizontalEffect = createEffect(Orientation.Horizontal);
        }
        return primaryHorizontalEffect;
    }

    public EdgeEffect getSecondaryHorizontalEffect() {
        if (secondaryHorizontalEffect == null) {
            secondaryHorizontalEffect = createEffect(Orientation.Horizontal);
        }
        return secondaryHorizontalEffect;
    }
}
