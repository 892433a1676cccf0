package unnamed;

/** Where callers find the default dispatcher that runs coroutines on the shared worker pool. */
public final class DispatcherDefaults {
    private DispatcherDefaults() {
    }

    public static final DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
}
