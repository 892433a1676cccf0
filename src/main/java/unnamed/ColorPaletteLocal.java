package unnamed;

/** The composition local of the theme's colour scheme. */
public final class ColorPaletteLocal extends StyleProvider {
    /** Must be provided by the theme: reading it outside one fails. */
    public static final ColorPaletteLocal KEY = new ColorPaletteLocal();

    private ColorPaletteLocal() {
        super(() -> {
            throw new IllegalStateException("No colour scheme provided; compose inside the theme");
        });
    }
}
