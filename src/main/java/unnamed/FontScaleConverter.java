package unnamed;

/** Converts a font size between sp and dp for one font scale: scale sp to dp, unscale back. */
public interface FontScaleConverter {
    float scale(float sp);

    float unscale(float dp);
}
