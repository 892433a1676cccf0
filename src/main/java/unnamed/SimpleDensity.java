package unnamed;

/** A density and font scale, with the plain conversions of DensityConverter. */
public final class SimpleDensity implements DensityConverter {
    public final float density;
    public final float fontScale;

    public SimpleDensity(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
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
    public boolean equals(Object other) {
        return other instanceof SimpleDensity && ((SimpleDensity) other).density == density && ((SimpleDensity) other).fontScale == fontScale;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(density) * 31 + Float.hashCode(fontScale);
    }

    @Override
    public String toString() {
        return "Density(density=" + density + ", fontScale=" + fontScale + ")";
    }
}
