package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Holds the automation engine's single-thread scheduler. value, handle and executor are the same
 * ScheduledThreadPoolExecutor, under the names its callers read.
 */
public final class ExecutorHolder {
    public final Object value;
    public final Object handle;
    public final Object executor;

    /** kind 4 is the automation scheduler, whose one daemon thread is named "xai-automation". */
    public ExecutorHolder(int kind) {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(kind == 4 ? 3 : kind));
        pool.setRemoveOnCancelPolicy(true);
        pool.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        this.value = pool;
        this.handle = pool;
        this.executor = pool;
    }
}
