/*
 * Converts sizes by one constant font scale factor: scale multiplies by it and unscale divides by
 * it, so the two undo each other for a non-zero factor. Equality and hashing use only that factor.
 */
package unnamed;

public final class LinearFontScaleConverter implements FontScaleConverter {
    public final float fontScale;

    @Override
    public final float unscale(float f) {
        // A factor of 1.5 maps 24 back to 16, while a factor of 0 yields infinity or NaN.
        return f / this.fontScale;
    }

    @Override
    public final float scale(float f) {
        return f * this.fontScale;
    }

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinearFontScaleConverter)) {
            return false;
        }
        LinearFontScaleConverter that = (LinearFontScaleConverter) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which keeps
        // equals consistent with Float.hashCode below.
        return Float.compare(this.fontScale, that.fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return "LinearFontScaleConverter(fontScale=" + this.fontScale + ")";
    }
}
