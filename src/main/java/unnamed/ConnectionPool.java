package unnamed;

/**
 * The context element a composition adds to the coroutines it launches (Compose's
 * CompositionErrorContext): it names the composer, so an error thrown in such a coroutine can be
 * traced to the place in the composition that launched it. It stands under KEY.
 */
public final class ConnectionPool implements Element {
    /** The key of this element. */
    public static final ContextElementKey KEY = new ContextElementKey() {
        @Override
        public String toString() {
            return "CompositionErrorContext";
        }
    };

    public final Composer composer;

    public ConnectionPool(Composer composer) {
        this.composer = composer;
    }

    @Override
    public ContextElementKey getKey() {
        return KEY;
    }
}
