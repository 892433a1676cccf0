package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A single tap left pending when a new press started: run later on the main thread, but only
 * while the tracker is still at the same press (generation), the activity is current and the view
 * is attached. The pending value is the row's own click (a Runnable or a host Function0).
 */
public final class DeferredTask implements Runnable {
    public final TouchGestureTracker tracker;
    public final long generation;
    public final Activity activity;
    public final View view;
    public final Object pending;
    public final int kind;

    public DeferredTask(TouchGestureTracker tracker, long generation, Activity activity, View view, Object pending, int kind) {
        this.tracker = tracker;
        this.generation = generation;
        this.activity = activity;
        this.view = view;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (tracker.sequence != generation || !tracker.canPost(activity, view)) {
            return;
        }
        try {
            if (pending instanceof Runnable) {
                ((Runnable) pending).run();
            } else {
                tracker.host.hookTargets.invokeLambda(pending);
            }
        } catch (Throwable failure) {
            Analytics.logEvent("post_gesture", "native_single", "UNCONFIRMED", "failure_type=" + failure.getClass().getSimpleName());
        }
    }
}
