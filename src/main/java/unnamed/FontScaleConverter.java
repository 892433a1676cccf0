package unnamed;

/**
 * Converts a font size between sp and dp for one font scale: scale sp to dp, unscale back. It is
 * a {@link ScaleCurve} too (forward is scale, inverse is unscale), so a density can hold it.
 */
public interface FontScaleConverter extends ScaleCurve {
    float scale(float sp);

    float unscale(float dp);

    @Override
    default float forward(float sp) {
        return scale(sp);
    }

    @Override
    default float inverse(float dp) {
        return unscale(dp);
    }
}
