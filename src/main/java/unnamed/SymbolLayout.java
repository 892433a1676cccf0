package unnamed;

/** Rounding for layout sizes, and the on-placed modifier. */
public final class SymbolLayout {
    private SymbolLayout() {
    }

    /** Rounds half up, as Kotlin's roundToInt does; NaN fails. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /** The modifier followed by an on-placed callback. */
    public static Modifier withCallback(Modifier modifier, Object onPlaced) {
        return modifier.then(new CallbackElement(onPlaced));
    }
}
