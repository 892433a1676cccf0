package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A coroutine mutex (the build's copy of kotlinx's Mutex): {@link #owner} holds whoever has the
 * lock, or null when it is free; waiters that resume take it over and clear it through
 * {@link #ownerUpdater}.
 */
public final class Lock {
    /** Atomic access to {@link #owner}. */
    public static final AtomicReferenceFieldUpdater<Lock, Object> ownerUpdater =
            AtomicReferenceFieldUpdater.newUpdater(Lock.class, Object.class, "owner");

    /** The current holder, or null when the lock is free. */
    public volatile Object owner;

    public Lock() {
    }

    /**
     * Releases the lock held by expectedOwner (null when it was taken without an owner): the owner
     * is cleared atomically. Throws IllegalStateException when another owner holds it.
     */
    public void unlock(Object expectedOwner) {
        while (true) {
            Object current = this.owner;
            if (expectedOwner != null && current != expectedOwner) {
                throw new IllegalStateException("This mutex is locked by " + current + ", but " + expectedOwner + " is expected");
            }
            if (ownerUpdater.compareAndSet(this, current, null)) {
                return;
            }
        }
    }
}
