package unnamed;

/**
 * Two independent cache entries, each constructed with 16.
 */
public abstract class SharedCaches {
    public static final Entry primaryCache = new Entry(16);
    public static final Entry secondaryCache = new Entry(16);
}
