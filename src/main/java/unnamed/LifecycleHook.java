package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * A startup hook group on the host Application's activity lifecycle. Kind 0 (analytics) logs
 * each activity's resume and pause to the journal; kind 1 (activity tracking) starts the
 * ActivityTracker and the process lifecycle, so features can find the activity in front.
 */
public final class LifecycleHook implements Runnable {
    public final Application application;
    public final int kind;

    public LifecycleHook(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            application.registerActivityLifecycleCallbacks(new ActivityCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    Analytics.logDetail(Analytics.DEBUG, "event", "lifecycle", "activity_resumed", "OBSERVED", activity.getClass().getName());
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    Analytics.logDetail(Analytics.DEBUG, "event", "lifecycle", "activity_paused", "OBSERVED", activity.getClass().getName());
                }
            });
            return;
        }
        ActivityTracker.getInstance(application);
        ProcessLifecycle.get(application);
    }
}
