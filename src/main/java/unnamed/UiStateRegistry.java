package unnamed;

/** Process-wide holders: the typeface cache shared by every typeface loader (a lock and a 16-entry {@link ResultCache}). */
public final class UiStateRegistry {
    public static final UiStateHolder shared = new UiStateHolder(0, new CacheLock(), new ResultCache(16));

    private UiStateRegistry() {
    }
}
