package unnamed;

/** Conversions of insets. */
public final class InsetsUtils {
    private InsetsUtils() {
    }

    /** The edge values of an Insets. */
    public static InsetValues toRect(InsetsCompat insets) {
        return new InsetValues(insets.left, insets.top, insets.right, insets.bottom);
    }
}
