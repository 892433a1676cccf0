package unnamed;

/** Composition locals of content: CONTENT is the colour content draws in (black by default). */
public final class LocalsHolder {
    public static final ColorKey CONTENT = new ColorKey();

    private LocalsHolder() {
    }

    /** The content colour local; values are ColorValue. */
    public static final class ColorKey extends StyleProvider {
        ColorKey() {
            super(() -> new ColorValue(ColorValue.Black));
        }
    }
}
