package unnamed;

import java.util.concurrent.locks.LockSupport;

/**
 * A thread waiting on a future, in the future's stack of waiters: the waiting thread and the next
 * waiter. The future's atomic helpers set and swap these fields.
 */
public final class FutureWaiter {
    /** Marks the end of the stack once the future completes. */
    public static final FutureWaiter TOMBSTONE = new FutureWaiter(false);

    public volatile Thread thread;
    public volatile FutureWaiter next;

    /** An unattached waiter (for the tombstone). */
    public FutureWaiter(boolean unused) {
    }

    /** A waiter for the current thread. */
    public FutureWaiter() {
        this.thread = Thread.currentThread();
    }

    /** Wakes the waiting thread, if it is still waiting. */
    public void unpark() {
        Thread waiting = this.thread;
        if (waiting != null) {
            this.thread = null;
            LockSupport.unpark(waiting);
        }
    }
}
