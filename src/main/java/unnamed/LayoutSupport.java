package unnamed;

/** Layout helpers: a spacer and clamping. */
public final class LayoutSupport {
    private LayoutSupport() {
    }

    /** Emits a childless layout (a spacer) with the modifier. */
    public static void spacer(Composer composer, Modifier modifier) {
        LayoutPlacer.place(modifier, composer, 0);
    }

    /** value limited to [min, max]. */
    public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }
}
