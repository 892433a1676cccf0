package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A mutual-exclusion lock for coroutines (the build's copy of kotlinx's Mutex): lock suspends the
 * caller while another owner holds it, instead of blocking the thread; unlock hands the lock to the
 * longest waiter. {@link #owner} holds whoever has the lock (null when taken without an owner), or
 * NO_OWNER when it is free; waiters wait as {@link ForwardingCallback}s, which take it over when
 * resumed and release it again if cancelled after that.
 */
public final class Lock {
    private static final Object NO_OWNER = new NoValueMarker("NO_OWNER");

    /** Atomic access to {@link #owner}. */
    public static final AtomicReferenceFieldUpdater<Lock, Object> ownerUpdater =
            AtomicReferenceFieldUpdater.newUpdater(Lock.class, Object.class, "owner");

    /** The current holder (null: held without an owner), or NO_OWNER when the lock is free. */
    public volatile Object owner = NO_OWNER;
    private boolean locked;
    private final ArrayDeque<Object[]> waiters = new ArrayDeque<>();

    public Lock() {
    }

    public synchronized boolean isLocked() {
        return this.locked;
    }

    /** Takes the lock if it is free; owner may be null. */
    public synchronized boolean tryLock(Object owner) {
        if (this.locked) {
            if (this.owner == owner && owner != null) {
                throw new IllegalStateException("This mutex is already locked by the specified owner: " + owner);
            }
            return false;
        }
        this.locked = true;
        this.owner = owner;
        return true;
    }

    /** Takes the lock, suspending until it is free; returns Unit or the suspension marker. */
    public Object lock(Object owner, Continuation continuation) {
        ResumeHandler waiter;
        synchronized (this) {
            if (tryLock(owner)) {
                return Unit.INSTANCE;
            }
            waiter = new ResumeHandler(ContinuationHelpers.intercept(continuation), 1);
            this.waiters.add(new Object[]{new ForwardingCallback(this, waiter), owner});
        }
        return waiter.getResult();
    }

    /**
     * Releases the lock held by expectedOwner (null: any owner) and passes it to the next live
     * waiter. Throws IllegalStateException when it is not locked or another owner holds it.
     */
    public void unlock(Object expectedOwner) {
        ForwardingCallback next = null;
        NoValueMarker token = null;
        synchronized (this) {
            if (!this.locked) {
                throw new IllegalStateException("This mutex is not locked");
            }
            if (expectedOwner != null && this.owner != expectedOwner) {
                throw new IllegalStateException("This mutex is locked by " + this.owner + ", but " + expectedOwner + " is expected");
            }
            Object[] entry;
            while ((entry = this.waiters.poll()) != null) {
                ForwardingCallback candidate = (ForwardingCallback) entry[0];
                // Claimed under the lock, so a waiter cancelled meanwhile is passed over.
                token = candidate.createTask(Unit.INSTANCE, null);
                if (token != null) {
                    next = candidate;
                    this.owner = entry[1];
                    break;
                }
            }
            if (next == null) {
                this.locked = false;
                this.owner = NO_OWNER;
            }
        }
        if (next != null) {
            next.complete(token);
        }
    }

    @Override
    public synchronized String toString() {
        return "Mutex@" + Integer.toHexString(System.identityHashCode(this)) + "[isLocked=" + this.locked + ",owner=" + this.owner + ']';
    }
}
