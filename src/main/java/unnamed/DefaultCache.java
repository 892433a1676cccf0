/*
 * Holds one shared ResultAdapter, built once at class load over a DefaultLocalProvider created
 * with 10.
 */
package unnamed;

public abstract class DefaultCache {
    public static final ResultAdapter DEFAULT;

    static {
        DefaultLocalProvider local = new DefaultLocalProvider(10);
        DEFAULT = new ResultAdapter(local);
    }
}
