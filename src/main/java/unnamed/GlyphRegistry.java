package unnamed;

/** The process's emoji support: set once initialised, read by the spans that draw emoji. */
public final class GlyphRegistry {
    private static volatile GlyphRegistry instance;
    public volatile GlyphData glyphData;

    /** The initialised instance; fails before initialisation. */
    public static GlyphRegistry getInstance() {
        GlyphRegistry current = instance;
        if (current == null) throw new IllegalStateException("EmojiCompat is not initialized.");
        return current;
    }

    public static synchronized GlyphRegistry init(GlyphData glyphData) {
        GlyphRegistry current = instance;
        if (current == null) {
            current = new GlyphRegistry();
            instance = current;
        }
        current.glyphData = glyphData;
        return current;
    }

    public static boolean isConfigured() {
        return instance != null;
    }
}
