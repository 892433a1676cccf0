package unnamed;

import java.util.ArrayDeque;

/**
 * A dispatcher that runs queued tasks on the thread that owns it (kotlinx's EventLoop). It counts
 * its users: unconfined resumes count in the high 32 bits of {@link #unconfinedCount}, blocking
 * users in the low bits; while an unconfined resume is running, nested ones are queued and drained
 * afterwards instead of growing the stack.
 */
public abstract class EventLoop extends CoroutineDispatcherBase {
    private static final long UNCONFINED_DELTA = 1L << 32;

    /** The use count: unconfined users times 2^32 plus other users. */
    public long unconfinedCount;
    /** True when several threads share this loop, so it must not be shut down with its user. */
    public boolean shared;
    private ArrayDeque<DispatchedTask> unconfinedQueue;

    private static long delta(boolean unconfined) {
        return unconfined ? UNCONFINED_DELTA : 1L;
    }

    /** Counts one more user. */
    public final void incrementUseCount(boolean unconfined) {
        unconfinedCount += delta(unconfined);
        if (!unconfined) {
            shared = true;
        }
    }

    /** Counts one user fewer; the last one out shuts an unshared loop down. */
    public final void decrementUseCount(boolean unconfined) {
        unconfinedCount -= delta(unconfined);
        if (unconfinedCount > 0) {
            return;
        }
        if (shared) {
            shutdown();
        }
    }

    /** Queues a task to run after the unconfined resume in progress. */
    public final void enqueueUnconfined(DispatchedTask task) {
        ArrayDeque<DispatchedTask> queue = unconfinedQueue;
        if (queue == null) {
            queue = new ArrayDeque<>();
            unconfinedQueue = queue;
        }
        queue.addLast(task);
    }

    /** Runs one queued unconfined task; false when there was none. */
    public final boolean processUnconfinedQueue() {
        ArrayDeque<DispatchedTask> queue = unconfinedQueue;
        if (queue == null) {
            return false;
        }
        DispatchedTask task = queue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    /**
     * Nanoseconds until the next task is due: 0 when queued work is waiting, else
     * {@link Long#MAX_VALUE}. Loops with timed tasks answer with their next deadline.
     */
    public long nextTime() {
        ArrayDeque<DispatchedTask> queue = unconfinedQueue;
        return queue == null || queue.isEmpty() ? Long.MAX_VALUE : 0L;
    }

    /** Releases the loop's resources once nobody uses it. */
    public void shutdown() {
    }
}
