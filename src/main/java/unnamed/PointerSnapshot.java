package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One pointer event as the gesture observer sees it: the first change's position and flags, the
 * pass it came from, the pointer count, the node size, the event time, the platform event and the
 * owner view, plus the action that consumes all its changes (run at most once).
 */
public final class PointerSnapshot {
    public final float x;
    public final float y;
    public final boolean pressed;
    public final boolean consumed;
    public final boolean previousPressed;
    public final boolean initialPass;
    public final int pointerCount;
    public final int width;
    public final int height;
    public final long uptimeMillis;
    public final MotionEvent motionEvent;
    public final View view;
    public final Runnable consumeAction;
    public final AtomicBoolean consumeApplied = new AtomicBoolean();

    public PointerSnapshot(float x, float y, boolean pressed, boolean consumed, Boolean previousPressed, boolean initialPass, int pointerCount, int width, int height, long uptimeMillis, MotionEvent motionEvent, View view, Runnable consumeAction) {
        this.x = x;
        this.y = y;
        this.pressed = pressed;
        this.consumed = consumed;
        this.previousPressed = previousPressed != null && previousPressed;
        this.initialPass = initialPass;
        this.pointerCount = pointerCount;
        this.width = width;
        this.height = height;
        this.uptimeMillis = uptimeMillis;
        this.motionEvent = motionEvent;
        this.view = view;
        this.consumeAction = consumeAction;
    }
}
