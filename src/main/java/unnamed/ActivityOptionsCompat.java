/*
 * Static helpers that forward a background-activity-start mode to an ActivityOptions, one for the
 * PendingIntent sender's mode and one for its creator's mode.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsCompat {
    public static void setBackgroundStartMode(ActivityOptions activityOptions, int mode) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(mode);
    }

    public static void setCreatorBackgroundStartMode(ActivityOptions activityOptions, int mode) {
        activityOptions.setPendingIntentCreatorBackgroundActivityStartMode(mode);
    }
}
