package unnamed;

/** Draw-behind modifier and rounding helpers. */
public final class DrawSupport {
    private DrawSupport() {
    }

    /** modifier followed by a node that draws onDraw behind the content. */
    public static Modifier drawBehind(Modifier modifier, Object onDraw) {
        return DrawModifiers.drawBehind(modifier, onDraw);
    }

    /** Rounds half up to the nearest int; NaN fails. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
