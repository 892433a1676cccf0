package unnamed;

/** Told how loading the emoji font ended: with its glyph data, or with the failure. */
public interface EmojiLoadCallback {
    void onEvent(GlyphData data);

    void onError(Throwable error);
}
