package unnamed;

/**
 * The cached content of one item of a lazy layout (LazyItemContentFactory): the index it was last found at, its key
 * and content type, and the composable content made for it, kept while the item stays composed.
 */
public final class CachedItemContent {
    /** The factory the content was made by. */
    public final LazyItemContentFactory factory;
    /** The index the item was last found at; updated when the item moves. */
    public int index;
    public final Object key;
    public final Object contentType;
    /** The composable content, or null until made and again once its composition was disposed. */
    public ComposableLambda content;

    public CachedItemContent(LazyItemContentFactory factory, int index, Object key, Object contentType) {
        this.factory = factory;
        this.index = index;
        this.key = key;
        this.contentType = contentType;
    }
}
