package unnamed;

import android.app.Activity;
import java.lang.ref.WeakReference;

/**
 * A one-at-a-time lease (also usable as a plain monitor): acquireToken hands out a nonzero token
 * while no other lease is active, 0 otherwise; the holder's token stays valid until it is
 * released. A lease whose activity is gone or finishing no longer blocks a new one.
 */
public final class LockObject {
    private long nextToken = 1L;
    private long activeToken;
    private WeakReference<Activity> owner;

    /** A new token for activity, or 0 when another lease is still active. */
    public synchronized long acquireToken(Activity activity) {
        if (activeToken != 0L && ownerAlive()) {
            return 0L;
        }
        activeToken = nextToken++;
        owner = new WeakReference<>(activity);
        return activeToken;
    }

    private boolean ownerAlive() {
        Activity activity = owner != null ? owner.get() : null;
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True while token is the active lease. */
    public synchronized boolean isTokenValid(long token) {
        return token != 0L && token == activeToken;
    }

    /** Ends the lease of token; true when it was the active one, a stale token changes nothing. */
    public synchronized boolean releaseToken(long token) {
        if (token != 0L && token == activeToken) {
            activeToken = 0L;
            owner = null;
            return true;
        }
        return false;
    }

    /** The token of the active lease, or 0 when none is active. */
    public synchronized long currentToken() {
        return activeToken;
    }

    /** Same as acquireToken. */
    public long acquire(Activity activity) {
        return acquireToken(activity);
    }

    /** Same as releaseToken. */
    public boolean release(long token) {
        return releaseToken(token);
    }
}
