/*
 * A window focus listener that copies each focus change to the ForegroundTracker and, on each loss
 * of focus, bumps its change count and restarts its timer.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class FocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final ForegroundTracker host;

    public FocusListener(ForegroundTracker host) {
        this.host = host;
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        host.hasFocus = hasFocus;
        if (!hasFocus) {
            host.changeCount++;
            host.timer.restart();
        }
    }
}
