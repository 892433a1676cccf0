/*
 * Shared coroutine dispatcher named Dispatchers.Default. It hands every runnable to one
 * TaskScheduler, built once from SchedulerSettings when the class initializes.
 */
package unnamed;

public final class DefaultDispatcher extends ExecutorDispatcher {
    public static final DefaultDispatcher INSTANCE;
    public TaskScheduler scheduler;

    static {
        int i = SchedulerSettings.corePoolSize;
        int i2 = SchedulerSettings.maxPoolSize;
        long j = SchedulerSettings.idleTimeout;
        String str = SchedulerSettings.schedulerName;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        defaultDispatcher.scheduler = new TaskScheduler(i, i2, j, str);
        INSTANCE = defaultDispatcher;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // Every dispatch goes to the same shared scheduler, and the context argument is not used.
        TaskScheduler.submit(this.scheduler, runnable, 6);
    }

    @Override
    public final void close() {
        // The single shared instance cannot be closed; every call throws.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
