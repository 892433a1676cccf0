package unnamed;

/** The theme in effect for a subtree: its colour palette and its text styles. */
public final class ThemeState {
    public final ColorPalette colors;
    public final TypographySet typography;

    public ThemeState(ColorPalette colors, TypographySet typography) {
        this.colors = colors;
        this.typography = typography;
    }
}
