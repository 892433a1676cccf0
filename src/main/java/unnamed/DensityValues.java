package unnamed;

/**
 * A view's density: pixels per dp, the font scale, and the curve that converts sp to dp for
 * that scale (non-linear at large scales).
 */
public final class DensityValues implements DensityConverter {
    public final float density;
    public final float fontScale;
    public final ScaleCurve converter;

    public DensityValues(float density, float fontScale, ScaleCurve converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }

    @Override
    public float spToPx(long sp) {
        if (TextUnit.type(sp) != TextUnit.TYPE_SP) {
            throw new IllegalArgumentException("Only Sp can convert to Px");
        }
        return dpToPx(converter.forward(TextUnit.value(sp)));
    }

    @Override
    public long pxToSp(float px) {
        return TextUnit.pack(TextUnit.TYPE_SP, converter.inverse(pxToDp(px)));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DensityValues)) {
            return false;
        }
        DensityValues that = (DensityValues) other;
        return that.density == density && that.fontScale == fontScale && that.converter.equals(converter);
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(density) * 31 + Float.hashCode(fontScale)) * 31 + converter.hashCode();
    }

    @Override
    public String toString() {
        return "DensityWithConverter(density=" + density + ", fontScale=" + fontScale + ", converter=" + converter + ")";
    }
}
