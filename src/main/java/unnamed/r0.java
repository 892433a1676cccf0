package unnamed;

import java.util.concurrent.locks.LockSupport;

/**
 * A thread waiting on a future, in the future's stack of waiters: the waiting thread and the next
 * waiter. The future's atomic helpers set and swap these fields.
 */
public final class r0 {
    /** Marks the end of the stack once the future completes. */
    public static final r0 TOMBSTONE = new r0(false);

    public volatile Thread thread;
    public volatile r0 next;

    /** An unattached waiter (for the tombstone). */
    public r0(boolean unused) {
    }

    /** A waiter for the current thread. */
    public r0() {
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
