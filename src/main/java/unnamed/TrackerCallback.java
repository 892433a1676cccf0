package unnamed;

/**
 * A timed check of a post row's tracker: kind 0 fires when the long-press deadline is reached,
 * any other kind when the double-tap window ends with a single tap pending.
 */
public final class TrackerCallback implements Runnable {
    public final TouchGestureTracker tracker;
    public final int kind;

    public TrackerCallback(TouchGestureTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            tracker.longPressPending = false;
            tracker.fireGesture(2, true);
        } else {
            tracker.fireGesture(1, false);
        }
    }
}
