package unnamed;

import android.os.Looper;
import android.os.MessageQueue;

/**
 * The lazy lists' default prefetch scheduler: prefetch work (composing and measuring items just
 * out of view ahead of time) runs on the main thread when its message queue is idle, so it never
 * delays a frame.
 */
public final class PrefetchDefaults {
    public static final PrefetchDefaults SCHEDULER = new PrefetchDefaults();

    private PrefetchDefaults() {
    }

    /** Runs request on the main thread the next time its queue is idle. */
    public void schedulePrefetch(final Runnable request) {
        final MessageQueue.IdleHandler idle = () -> {
            request.run();
            return false;
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Looper.myQueue().addIdleHandler(idle);
        } else {
            new android.os.Handler(Looper.getMainLooper()).post(() -> Looper.myQueue().addIdleHandler(idle));
        }
    }
}
