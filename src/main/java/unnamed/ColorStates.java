package unnamed;

/** Writes theme colours into the remembered palette's states. */
public final class ColorStates {
    private ColorStates() {
    }

    /** Sets target to color. */
    public static void assignColor(long color, MutableState target) {
        target.setValue(new ColorValue(color));
    }

    /** Sets target to color and returns the value of next (the colour written after it). */
    public static Object assignAndReadNext(long color, MutableState target, MutableState next) {
        target.setValue(new ColorValue(color));
        return next.getValue();
    }
}
