/*
 * Tracks one pointer gesture at a time and sorts its release into a plain release (1), a long
 * press (2) or a confirmed second tap (3). onMove cancels the gesture once the pointer leaves the
 * touch-slop circle around the anchor, or when multi-touch or non-finite coordinates appear.
 * onPointerUp then decides from the cancel and consume flags, the press duration and any tap left
 * pending by an earlier release. Timestamps may not go backwards, and a rejected timestamp resets
 * everything. active, the anchor, downTime and the enable flags must be set before onMove or
 * onPointerUp can count a gesture.
 */
package unnamed;

public final class GestureTracker {
  public String pendingText = "";
  public final long longPressTimeout;
  public boolean pendingEnabled;
  public long pendingTime = -1L;
  public long lastEventTime = -1L;
  public boolean longPressEnabled;
  public float anchorX;
  public float anchorY;
  public String text = "";
  public long downTime;
  public boolean active;
  public boolean cancelled;
  public boolean consumed;
  public boolean tapPending;
  public float lastY;
  public float lastX;
  public final long tapTimeout;
  /**
   * Squared slops let onMove compare dx*dx+dy*dy without a square root. A touchSlop of 8 stores
   * 64.
   */
  public final float touchSlopSquared;
  public final float flingSlopSquared;

  public GestureTracker(
      final long longPressTimeout,
      final long tapTimeout,
      final float touchSlop,
      final float flingSlop) {
    // isFinite rules out NaN, which would otherwise pass, because NaN <= 0f is false.
    if (longPressTimeout <= 0L
        || tapTimeout <= 0L
        || !Float.isFinite(touchSlop)
        || touchSlop <= 0f
        || !Float.isFinite(flingSlop)
        || flingSlop <= 0f) {
      Logger.throwIllegalArgument("Positive gesture timing and touch slop required");
      throw null;
    }
    this.longPressTimeout = longPressTimeout;
    this.tapTimeout = tapTimeout;
    this.touchSlopSquared = touchSlop * touchSlop;
    this.flingSlopSquared = flingSlop * flingSlop;
  }

  public final synchronized void reset() {
    active = false;
    cancelled = true;
    consumed = false;
    tapPending = false;
    text = "";
    clearPending();
  }

  public final void clearPending() {
    pendingText = "";
    pendingTime = -1L;
    // Clearing tapPending here means a second tap can be confirmed only while a pending tap is
    // still recorded.
    tapPending = false;
  }

  public final synchronized void onMove(
      final float x,
      final float y,
      final int pointerCount,
      final boolean larkcradle) {
    if (!active) {
      return;
    }
    // Only a single-pointer, finite move with the flag false can stay within slop; anything else
    // cancels. With anchor (0,0) and slop 8, a move to (5,5) gives 50 <= 64 and keeps the gesture,
    // while (6,6) gives 72 and cancels it.
    if (pointerCount == 1 && !larkcradle && Float.isFinite(x) && Float.isFinite(y)) {
      final float dx = x - anchorX;
      final float dy = y - anchorY;
      if (dx * dx + dy * dy <= touchSlopSquared) {
        return;
      }
    }
    cancelled = true;
    clearPending();
  }

  public final synchronized long getTapDeadline() {
    final long t = pendingTime;
    // A negative pendingTime means no tap is pending and yields Long.MAX_VALUE, as does a time so
    // large that adding tapTimeout would overflow. pendingTime 1000 with tapTimeout 300 gives
    // 1300.
    if (t < 0L || t > Long.MAX_VALUE - tapTimeout) {
      return Long.MAX_VALUE;
    }
    return t + tapTimeout;
  }

  public final boolean acceptTimestamp(final long timestamp) {
    // Equal timestamps are accepted, so time may repeat but not go backwards.
    if (timestamp < 0L || timestamp < lastEventTime) {
      return false;
    }
    lastEventTime = timestamp;
    return true;
  }

  // Returns 2 for a long press, 3 when a pending tap is confirmed, otherwise 1.
  public final int onPointerUp(final float x, final float y, int pointerCount, final long timeMs) {
    synchronized (this) {
      // A negative or backwards timestamp drops the whole gesture, including any pending tap.
      if (!acceptTimestamp(timeMs)) {
        reset();
        return 1;
      }
      // The final position goes through the slop check first, so a release far from the anchor
      // counts as cancelled.
      onMove(x, y, pointerCount, false);
      if (!active) {
        return 1;
      }
      // Clearing active here makes any further release for the same press return 1.
      active = false;
      if (cancelled || consumed) {
        clearPending();
        return 1;
      }
      // A long press takes priority over tap confirmation. With downTime 0 and longPressTimeout
      // 500, a release at 600 returns 2 even if a tap is pending.
      if (longPressEnabled && timeMs - downTime >= longPressTimeout) {
        consumed = true;
        clearPending();
        return 2;
      }
      // Confirmation needs tapPending to be true as well as a recorded pending time.
      if (pendingEnabled && tapPending && pendingTime >= 0L) {
        clearPending();
        consumed = true;
        return 3;
      }
      if (pendingEnabled) {
        // Records this release as the pending tap (its text, position and time), which
        // getTapDeadline turns into a deadline.
        pendingText = text;
        lastX = x;
        lastY = y;
        pendingTime = timeMs;
        return 1;
      }
      clearPending();
      return 1;
    }
  }

  // The same operations under the names the pointer observer (ThirdPartyGestureDispatcher) uses.
  public final boolean canStart(final long timestamp) {
    return acceptTimestamp(timestamp);
  }

  public final void cancel() {
    reset();
  }

  public final void clearPreviousTap() {
    clearPending();
  }

  public final long nextDeadline() {
    return getTapDeadline();
  }

  public final int onUp(final float x, final float y, final int pointerCount, final long timeMs) {
    return onPointerUp(x, y, pointerCount, timeMs);
  }
}
