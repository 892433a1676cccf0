/*
 * Holds one shared ResultAdapter, built once when the class loads from a CacheConfig.
 */
package unnamed;

public abstract class DefaultCacheHolder {
    public static final ResultAdapter DEFAULT_CACHE = new ResultAdapter(new CacheConfig(19, (byte) 0));
}
