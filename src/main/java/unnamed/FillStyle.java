package unnamed;

/** The draw style that fills the shape. */
public final class FillStyle extends DrawStyle {
    public static final FillStyle INSTANCE = new FillStyle();

    private FillStyle() {
    }

    @Override
    public String toString() {
        return "Fill";
    }
}
