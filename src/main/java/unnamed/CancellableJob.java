package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs one background request at a time for a settings or chat screen. Each run carries the
 * generation it started under; the result is delivered on the main thread only while the job is
 * open and no newer run or cancel has bumped the generation, so stale results are dropped.
 */
public final class CancellableJob {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "XAi-request");
        thread.setDaemon(true);
        return thread;
    });

    /** Set once the owning screen is gone; later results are dropped. */
    public volatile boolean closed;
    /** Bumped by every start and cancel; a delivery must carry the current value. */
    public volatile long generation;
    private Future<?> pending;

    /**
     * Cancels the running request, if any, and starts {@code provider} on a worker thread. Its
     * value goes to {@code onResult}, a thrown error to {@code onError}, both on the main thread.
     */
    public synchronized void submit(Provider3 provider, ConfigSource onResult, ConfigSource onError) {
        cancelPending();
        pending = EXECUTOR.submit(new ParseTask(provider, this, generation, onResult, onError));
    }

    /** Cancels the running request and invalidates any result it may still deliver. */
    public synchronized void cancelPending() {
        generation++;
        Future<?> future = pending;
        pending = null;
        if (future != null) {
            future.cancel(true);
        }
    }
}
