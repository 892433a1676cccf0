package unnamed;

/**
 * Receives the outcome of loading the emoji metadata: the loaded glyph data, or the failure.
 */
public abstract class MetadataLoadCallback {
    /** The metadata loaded. */
    public abstract void onEvent(GlyphData response);

    /** Loading failed. */
    public abstract void onFailure(Throwable error);
}
