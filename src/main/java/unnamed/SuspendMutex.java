package unnamed;

import java.util.ArrayDeque;

/**
 * A mutual-exclusion lock for coroutines (kotlinx's Mutex): lock suspends the caller while another
 * owner holds it, instead of blocking the thread; unlock hands the lock to the longest waiter.
 */
public final class SuspendMutex {
    private static final Object NO_OWNER = new NoValueMarker("NO_OWNER");

    private boolean locked;
    private Object owner = NO_OWNER;
    private final ArrayDeque<Object[]> waiters = new ArrayDeque<>();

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
            this.waiters.add(new Object[]{waiter, owner});
        }
        return waiter.getResult();
    }

    /** Releases the lock held by owner (null: any owner) and passes it to the next live waiter. */
    public void unlock(Object owner) {
        ResumeHandler next = null;
        synchronized (this) {
            if (!this.locked) {
                throw new IllegalStateException("This mutex is not locked");
            }
            if (owner != null && this.owner != owner) {
                throw new IllegalStateException("This mutex is locked by " + this.owner + ", but " + owner + " is expected");
            }
            Object[] entry;
            while ((entry = this.waiters.poll()) != null) {
                ResumeHandler candidate = (ResumeHandler) entry[0];
                // Claimed under the lock, so a waiter cancelled meanwhile is passed over.
                if (candidate.tryResume(Unit.INSTANCE, null) != null) {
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
            next.complete(ResumeHandler.RESUME_TOKEN);
        }
    }

    @Override
    public synchronized String toString() {
        return "Mutex@" + Integer.toHexString(System.identityHashCode(this)) + "[isLocked=" + this.locked + ",owner=" + this.owner + ']';
    }
}
