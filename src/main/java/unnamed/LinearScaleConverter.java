package unnamed;

/** The font scale curve of a plain scale: dp is sp times the scale. */
public final class LinearScaleConverter implements ScaleCurve {
    public final float fontScale;

    public LinearScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public float forward(float sp) {
        return sp * fontScale;
    }

    @Override
    public float inverse(float dp) {
        return fontScale == 0.0F ? 0.0F : dp / fontScale;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LinearScaleConverter && ((LinearScaleConverter) other).fontScale == fontScale;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(fontScale);
    }
}
