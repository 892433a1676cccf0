package unnamed;

public abstract class DefaultCaches {
    /**
     * A single shared cache, created when the class initializes.
     */
    public static final LocalCache defaultCache =
            new LocalCache(new DefaultLocalProvider(12));
}
