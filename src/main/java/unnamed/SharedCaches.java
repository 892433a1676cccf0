/*
 * Holds two static cache slots, each a ThreadCacheSlot constructed with 16.
 */
package unnamed;

public abstract class SharedCaches {
    public static final CacheSlot primaryCache = new ThreadCacheSlot(16);
    public static final CacheSlot secondaryCache = new ThreadCacheSlot(16);
}
