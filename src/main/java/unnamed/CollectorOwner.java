package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Owns a queue of pending work that one coroutine at a time drains while holding lock; cancelling
 * marks it cancelled and releases the lock, after which draining stops.
 */
public final class CollectorOwner {
    public final Lock lock = new Lock();
    public volatile boolean cancelled;
    /** The work waiting to be run, in order. */
    public final ConcurrentLinkedQueue<Runnable> pending = new ConcurrentLinkedQueue<>();

    /** Runs the pending work in order until the queue is empty or the owner is cancelled. */
    public void drain() {
        Runnable next;
        while (!cancelled && (next = pending.poll()) != null) {
            next.run();
        }
    }
}
