package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Opens the XAi settings page over the activity a gesture came from, if it is still current. */
public final class SettingsLauncher implements Runnable {
    public final PostGestureController controller;
    public final WeakReference activityRef;

    public SettingsLauncher(PostGestureController controller, WeakReference activityRef) {
        this.controller = controller;
        this.activityRef = activityRef;
    }

    @Override
    public final void run() {
        Activity activity = (Activity) activityRef.get();
        if (activity != null && controller.rowBinder.currentActivity() == activity) {
            AppUtils.buildSettingsPage(activity, controller.preferences, (String) controller.logger.getOrDefault("host_version", ""), controller.logger);
        }
    }
}
