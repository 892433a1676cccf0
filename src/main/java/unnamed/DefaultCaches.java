/*
 * Holds one shared LocalValue backed by a DefaultLocalProvider built with 12.
 */
package unnamed;

public abstract class DefaultCaches {
    public static final LocalValue defaultCache =
            new LocalValue(new DefaultLocalProvider(12));
}
