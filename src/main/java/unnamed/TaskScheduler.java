package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The worker pool behind the default dispatcher (kotlinx's CoroutineScheduler): up to
 * {@code corePoolSize} daemon worker threads named after the scheduler take submitted tasks in
 * order; idle workers exit after the keep-alive time.
 */
public final class TaskScheduler {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleWorkerKeepAliveNs;
    public final String schedulerName;
    private final ThreadPoolExecutor executor;

    public TaskScheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        if (corePoolSize < 1) {
            throw new IllegalArgumentException("Core pool size " + corePoolSize + " should be at least 1");
        }
        if (maxPoolSize < corePoolSize) {
            throw new IllegalArgumentException("Max pool size " + maxPoolSize + " should be greater than or equals to core pool size " + corePoolSize);
        }
        if (idleWorkerKeepAliveNs <= 0) {
            throw new IllegalArgumentException("Idle worker keep alive time " + idleWorkerKeepAliveNs + " must be positive");
        }
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        AtomicInteger counter = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, schedulerName + "-worker-" + counter.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        this.executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, idleWorkerKeepAliveNs,
                TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>(), factory);
        this.executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Queues {@code task} to run on a worker. {@code flags} carries the task's context bits (bit 0
     * set for blocking work); every task is queued in submission order.
     */
    public static void submit(TaskScheduler scheduler, Runnable task, int flags) {
        scheduler.executor.execute(task);
    }

    @Override
    public String toString() {
        return schedulerName + "@" + Integer.toHexString(hashCode()) + "[" + executor + "]";
    }
}
