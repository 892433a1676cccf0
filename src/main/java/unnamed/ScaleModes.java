package unnamed;

/** The ways an Image scales its painter into its bounds (ImageViews draws the fitted one). */
public final class ScaleModes {
    /** The default: the whole painter inside the bounds, aspect ratio kept, centred. */
    public static final ScaleModes DEFAULT = new ScaleModes("Fit");

    /** The mode's name. */
    public final String name;

    private ScaleModes(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
