package unnamed;

/** An entry of an LRU cache that holds resources, released when the cache drops it. */
public interface CacheEntry2 extends Releasable {
}
