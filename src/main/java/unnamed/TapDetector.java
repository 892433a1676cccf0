package unnamed;

/**
 * Tap state machine of one post row: a down starts a press (a second one close in time and
 * place to the last tap is a double tap); moving past the touch slop or a second pointer cancels
 * it; holding past the long-press timeout makes a long press. onUp returns 1 while undecided (a
 * first tap waiting for a possible second), 2 for a long press, 3 for a double tap, 4 for a
 * cancelled press. Callers lock the object around compound updates.
 */
public final class TapDetector {
    public final long longPressTimeout;
    public final long doubleTapTimeout;
    public final float touchSlopSquared;
    public final float doubleTapSlopSquared;

    public boolean active;
    public boolean moved;
    public boolean cancelled;
    public boolean secondTap;
    public boolean longPressEnabled;
    public boolean doubleTapEnabled;
    public String downKey;
    public float downX;
    public float downY;
    public long downTime;
    public long lastUpTime = -1L;
    public String lastKey;
    public float lastX;
    public float lastY;
    public long lastEventTime = -1L;

    public TapDetector(long longPressTimeout, long doubleTapTimeout, float touchSlop, float doubleTapSlop) {
        this.longPressTimeout = longPressTimeout;
        this.doubleTapTimeout = doubleTapTimeout;
        this.touchSlopSquared = touchSlop * touchSlop;
        this.doubleTapSlopSquared = doubleTapSlop * doubleTapSlop;
    }

    /** False for an event older than the last one seen (the clock went backwards). */
    public synchronized boolean canStart(long uptime) {
        if (lastEventTime >= 0 && uptime < lastEventTime) return false;
        lastEventTime = uptime;
        return true;
    }

    public synchronized void cancel() {
        active = false;
        cancelled = true;
        secondTap = false;
        clearPreviousTap();
    }

    public synchronized void clearPreviousTap() {
        lastUpTime = -1L;
        lastKey = null;
    }

    /** The next time something is decided: the long-press deadline or the double-tap window end. */
    public synchronized long nextDeadline() {
        if (active && longPressEnabled && !moved && !cancelled) {
            return downTime <= Long.MAX_VALUE - longPressTimeout ? downTime + longPressTimeout : Long.MAX_VALUE;
        }
        if (!active && lastUpTime >= 0 && doubleTapEnabled) {
            return lastUpTime <= Long.MAX_VALUE - doubleTapTimeout ? lastUpTime + doubleTapTimeout : Long.MAX_VALUE;
        }
        return Long.MAX_VALUE;
    }

    public synchronized void onMove(float x, float y, int pointerCount, boolean consumed) {
        if (!active) return;
        float dx = x - downX;
        float dy = y - downY;
        if (consumed || pointerCount != 1 || dx * dx + dy * dy > touchSlopSquared) {
            moved = true;
            cancel();
        }
    }

    public synchronized int onUp(float x, float y, int pointerCount, long uptime) {
        if (!active || cancelled) {
            active = false;
            return 4;
        }
        onMove(x, y, pointerCount, false);
        if (!active) return 4;
        active = false;
        if (longPressEnabled && uptime - downTime >= longPressTimeout) {
            clearPreviousTap();
            return 2;
        }
        if (secondTap) {
            secondTap = false;
            clearPreviousTap();
            return 3;
        }
        if (!doubleTapEnabled) {
            clearPreviousTap();
            return 4;
        }
        lastUpTime = uptime;
        lastKey = downKey;
        lastX = x;
        lastY = y;
        return 1;
    }
}
