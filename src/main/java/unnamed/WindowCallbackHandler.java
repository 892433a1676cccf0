package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;

/**
 * Watches the touches of the host's launcher activity: three quick taps in the title area at the
 * top of the screen open the XAi settings.
 */
public final class WindowCallbackHandler {
    /** Height of the title area, in dp below the top of the window. */
    private static final float TITLE_AREA_DP = 96f;
    private static final long TAP_WINDOW_MS = 700L;

    public final WeakReference activityRef;
    public final ActivityHookInstaller installer;
    private int taps;
    private long firstTapAt;
    private float downX;
    private float downY;

    public WindowCallbackHandler(WeakReference activityRef, ActivityHookInstaller installer) {
        this.activityRef = activityRef;
        this.installer = installer;
    }

    /** Sees a touch before the window handles it. */
    public void onTouchEvent(MotionEvent event) {
        Activity activity = (Activity) activityRef.get();
        if (activity == null || event == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return;
            case MotionEvent.ACTION_UP: {
                int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
                boolean tap = Math.abs(event.getRawX() - downX) <= slop && Math.abs(event.getRawY() - downY) <= slop
                        && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout();
                if (!tap || downY > TITLE_AREA_DP * density) {
                    taps = 0;
                    return;
                }
                long now = event.getEventTime();
                if (taps == 0 || now - firstTapAt > TAP_WINDOW_MS) {
                    taps = 1;
                    firstTapAt = now;
                    return;
                }
                if (++taps >= 3) {
                    taps = 0;
                    Analytics.trace("settings_entry", "title_triple_tap", "OBSERVED", activity.getClass().getName());
                    installer.foregroundActivity = new WeakReference(activity);
                    installer.refreshForegroundActivity();
                }
                return;
            }
            case MotionEvent.ACTION_CANCEL:
                taps = 0;
                return;
            default:
        }
    }
}
