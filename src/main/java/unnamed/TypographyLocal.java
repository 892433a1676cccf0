package unnamed;

/** The composition local of the theme's text styles. */
public final class TypographyLocal extends StyleProvider {
    /** Must be provided by the theme: reading it outside one fails. */
    public static final TypographyLocal KEY = new TypographyLocal();

    private TypographyLocal() {
        super(() -> {
            throw new IllegalStateException("No typography provided; compose inside the theme");
        });
    }
}
