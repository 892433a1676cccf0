/*
 * Delayed check posted by a TouchGestureTracker. Mode 0 decides whether a press has turned into a
 * long press, and any other mode delivers a pending single tap once the tap timeout has passed.
 * Both paths first clear the tracker's reference to this task and confirm that the activity and
 * view are still usable. They then read and update the shared GestureTracker under its lock, and
 * reset the tracker when the checks fail.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

public final class GestureCheckTask implements Runnable {
    /**
     * 0 selects the long-press check; any other value selects tap delivery.
     */
    public final int mode;
    public final TouchGestureTracker host;

    public GestureCheckTask(TouchGestureTracker touchGestureTracker, int n) {
        this.mode = n;
        this.host = touchGestureTracker;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        TouchGestureTracker tracker = this.host;
        switch (mode) {
            case 0: {
                // Cleared first so the tracker no longer holds this task as scheduled, whatever
                // the outcome below.
                tracker.longPressTask = null;
                Activity activity = (Activity) tracker.activityRef.get();
                View view = (View) tracker.viewRef.get();
                // A long press fires only while one is still pending in the same process and
                // session, the activity is the current one and has focus, the view is attached,
                // and touch exploration is off; anything else resets the tracker.
                if (tracker.longPressPending && tracker.isProcessMatch() && tracker.isSameSession() && activity != null
                        && tracker.host.rowBinder.currentActivity() == activity && activity.hasWindowFocus()
                        && view != null && view.isAttachedToWindow()
                        && !PostGestureController.isTouchExplorationActive(activity)) {
                    GestureTracker timeouts = tracker.timeouts;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int gesture;
                    // gesture stays 1, meaning nothing is fired, unless the held-long-enough
                    // branch sets 2; a rejected timestamp resets the timeouts and also ends at 1.
                    decide: {
                        synchronized (timeouts) {
                            if (!timeouts.acceptTimestamp(uptimeMillis)) {
                                timeouts.reset();
                            } else if (timeouts.active && timeouts.longPressEnabled && !timeouts.cancelled
                                    && !timeouts.consumed && uptimeMillis - timeouts.downTime >= timeouts.longPressTimeout) {
                                // The press has been held long enough: report it as a long press once
                                timeouts.consumed = true;
                                timeouts.clearPending();
                                // Example: downTime 1000 and longPressTimeout 500 reach this at
                                // uptime 1600, since 1600 - 1000 = 600 >= 500.
                                gesture = 2;
                                break decide;
                            }
                        }
                        gesture = 1;
                    }
                    if (gesture != 1) {
                        tracker.tapPending = true;
                        // Called after the lock on timeouts is released.
                        tracker.fireGesture(gesture, true);
                    }
                } else {
                    tracker.reset();
                }
                return;
            }
            default: {
                tracker.doubleTapTask = null;
                Object token = tracker.pendingToken;
                // Taken and cleared together so the token is delivered at most once; every early
                // return below drops it.
                tracker.pendingToken = null;
                Activity activity = (Activity) tracker.activityRef.get();
                View view = (View) tracker.viewRef.get();
                if (token != null && tracker.canPost(activity, view)) {
                    GestureTracker timeouts = tracker.timeouts;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    synchronized (timeouts) {
                        if (!timeouts.acceptTimestamp(uptimeMillis)) {
                            timeouts.reset();
                            return;
                        }
                        long pendingTime = timeouts.pendingTime;
                        // Nothing is delivered while no tap is pending (negative pendingTime), a
                        // press is active, or the tap timeout has not passed; for example,
                        // pendingTime 1000 and tapTimeout 300 at uptime 1200 give 200 < 300.
                        if (pendingTime < 0L || timeouts.active || uptimeMillis - pendingTime < timeouts.tapTimeout) {
                            return;
                        }
                        timeouts.clearPending();
                    }
                    try {
                        // Invoked outside the lock; a failure is reported to Diagnostics with its
                        // exception class name and is not rethrown.
                        tracker.host.hookTargets.invokeLambda(token);
                    } catch (Throwable failure) {
                        Diagnostics.report("post_gesture", "native_single", "UNCONFIRMED",
                                "failure_type=".concat(failure.getClass().getSimpleName()));
                    }
                } else {
                    tracker.reset();
                }
                return;
            }
        }
    }
}
