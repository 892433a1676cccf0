/*
 * Turns fling gestures into focus moves on a Compose view. Only flings along the host's chosen
 * axis count, and flings are ignored while the host is disabled; the other gesture callbacks do
 * nothing and report the event as handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingFocusListener implements GestureDetector.OnGestureListener {

    public final FlingFocusState host;

    public FlingFocusListener(FlingFocusState swipeForwardToPopOverlay) {
        this.host = swipeForwardToPopOverlay;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Returning true marks the down event as handled in the detector's result.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        ComposeViewGetter viewGetter;
        int prev;
        int direction;
        viewGetter = (ComposeViewGetter) host.viewGetter;
        // Axis 1 reacts only to mostly horizontal flings and axis 2 only to mostly vertical ones;
        // any other axis value moves nothing.
        if (!host.disabled) {
            prev = host.axis;
            if (prev == 1) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    // 1 for a positive fling, 2 otherwise
                    direction = velocityX > 0.0F ? 1 : 2;
                    viewGetter.view.getFocusOwner().moveFocus(direction, false);
                    return true;
                }
            } else if (prev == 2 && Math.abs(velocityY) > Math.abs(velocityX)) {
                // For example, axis 2 with velocityY -600 and velocityX 100 gives direction 2.
                direction = velocityY > 0.0F ? 1 : 2;
                viewGetter.view.getFocusOwner().moveFocus(direction, false);
            }
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
