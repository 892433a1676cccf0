package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The download queue: two background workers and at most 32 waiting tasks; a full queue rejects
 * new work with RejectedExecutionException.
 */
public final class BoundedExecutor {
    public final ThreadPoolExecutor executor;

    public BoundedExecutor() {
        executor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(32), runnable -> {
            Thread thread = new Thread(runnable, "XAi-download");
            thread.setDaemon(true);
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        });
        executor.allowCoreThreadTimeOut(true);
    }
}
