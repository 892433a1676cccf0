package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Knows whether the host is in front with its window focused, so that only posts the user can
 * see are recorded: follows the resumed activity and the focus of its window.
 */
public final class ForegroundTracker extends ActivityCallbacks {
    /** The visible-items hook is installed and reports through the tracker. */
    public static volatile boolean initialized;
    private static ForegroundTracker instance;

    /** Time since the last loss of focus or change of activity. */
    public static final class Timer {
        private long start = SystemClock.elapsedRealtime();

        public synchronized void restart() {
            start = SystemClock.elapsedRealtime();
        }

        public synchronized long elapsedMillis() {
            return SystemClock.elapsedRealtime() - start;
        }
    }

    public final Timer timer = new Timer();
    public final FocusListener focusListener = new FocusListener(this);
    public volatile boolean hasFocus;
    /** Counts focus losses and activity changes, so work begun before one can tell. */
    public volatile int changeCount;
    private WeakReference<Activity> resumed = new WeakReference<>(null);

    private ForegroundTracker() {
    }

    /** The tracker of the application, registered for its activities on first use. */
    public static synchronized ForegroundTracker getInstance(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /** The host is resumed and its window has focus. */
    public boolean isForeground() {
        return resumed.get() != null && hasFocus;
    }

    public Activity resumedActivity() {
        return resumed.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
        View decor = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        if (decor != null) {
            decor.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            decor.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
            hasFocus = decor.hasWindowFocus();
        }
        changeCount++;
        timer.restart();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
            hasFocus = false;
            changeCount++;
            timer.restart();
        }
        View decor = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        if (decor != null) {
            decor.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        }
    }
}
