package unnamed;

/**
 * Makes a "hook_callback" trace the current one for this thread and restores
 * the previous trace when the scope is closed.
 */
public final class HookCallbackScope implements AutoCloseable {
    public final OperationTrace previousCallback;
    public final OperationTrace callback;

    public HookCallbackScope(String name) {
        ThreadLocal current = Analytics.current;
        this.previousCallback = (OperationTrace) current.get();
        this.callback = new OperationTrace(name, "hook_callback", null, true);
        current.set(callback);
    }

    @Override
    public final void close() {
        ThreadLocal current = Analytics.current;
        // If another trace replaced this one and is still current, close leaves it in place.
        if (current.get() != callback) {
            return;
        }
        // With no earlier trace the entry is removed rather than set to null.
        if (previousCallback == null) {
            current.remove();
        } else {
            current.set(previousCallback);
        }
    }
}
