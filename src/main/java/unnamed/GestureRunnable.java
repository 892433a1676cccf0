package unnamed;

import android.app.Activity;

/**
 * Carries out one recognized post gesture on the main thread: gesture 2 runs the configured
 * long-press action, 3 the double-tap action, 1 (a plain tap) the row's own click. The press is
 * dropped when its activity is gone or no longer current; the trace is finished either way and
 * the tracker is reset.
 */
public final class GestureRunnable implements Runnable {
    public final TouchGestureTracker tracker;
    public final Activity activity;
    public final OperationTrace trace;
    public final SelectionDragController press;
    public final GestureConfig options;
    public final int gesture;

    public GestureRunnable(TouchGestureTracker tracker, Activity activity, OperationTrace trace, SelectionDragController press, GestureConfig options, int gesture) {
        this.tracker = tracker;
        this.activity = activity;
        this.trace = trace;
        this.press = press;
        this.options = options;
        this.gesture = gesture;
    }

    @Override
    public final void run() {
        PostGestureController host = tracker.host;
        try {
            if (activity.isFinishing() || activity.isDestroyed() || host.rowBinder.currentActivity() != activity) {
                trace.finish("CANCELLED", "activity_inactive", "action_dispatched=false");
                return;
            }
            if (gesture == 1) {
                Object click = press.nativeClick;
                if (click != null) {
                    host.hookTargets.invokeLambda(click);
                }
                trace.finish("SUCCESS", "native_single_dispatched", "native_click=" + (click != null));
                return;
            }
            String action = gesture == 2 ? options.longPressAction : options.doubleTapAction;
            PostGestureController.dispatchAction(host, activity, press.post, action);
            trace.finish("SUCCESS", "action_dispatched", "action=" + action);
        } catch (Throwable error) {
            trace.recordException("gesture_action", error);
            trace.finish("FAILED", "action_failed", "failure_type=" + error.getClass().getSimpleName());
        } finally {
            tracker.reset();
        }
    }
}
