package unnamed;

/** The theme's composition locals. */
public final class ThemeLocals {
    /** The theme colours; the light MIUI scheme unless a theme provides another. */
    public static final ThemeKey COLORS = new ThemeKey(ThemeColors::light);

    private ThemeLocals() {
    }
}
