package unnamed;

/** Horizontal scale and skew applied to glyphs. */
public final class TextGeometricTransform {
    public static final TextGeometricTransform None = new TextGeometricTransform(1.0f, 0.0f);

    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextGeometricTransform)) return false;
        TextGeometricTransform o = (TextGeometricTransform) other;
        return Float.compare(o.scaleX, scaleX) == 0 && Float.compare(o.skewX, skewX) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(scaleX) * 31 + Float.hashCode(skewX);
    }

    @Override
    public String toString() {
        return "TextGeometricTransform(scaleX=" + scaleX + ", skewX=" + skewX + ")";
    }
}
