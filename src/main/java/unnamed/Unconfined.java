package unnamed;

/**
 * The dispatcher that never dispatches (Dispatchers.Unconfined): a coroutine resumed under it
 * continues right away in the resuming thread, so needsDispatch is false for it.
 */
public final class Unconfined extends CoroutineDispatcherBase {
    public static final Unconfined INSTANCE = new Unconfined();

    private Unconfined() {
    }

    /** Only yield reaches here; the block runs at once on the calling thread. */
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        block.run();
    }

    @Override
    public String toString() {
        return "Dispatchers.Unconfined";
    }
}
