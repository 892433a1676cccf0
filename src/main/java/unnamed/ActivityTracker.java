package unnamed;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One per Application: follows its activities' lifecycle and knows, weakly, which activity is in
 * front (resumed, else the last started one that has not stopped).
 */
public final class ActivityTracker extends ActivityCallbacks {
    private static final Map<Application, ActivityTracker> INSTANCES = new WeakHashMap<>();
    private static final WeakReference<Activity> NONE = new WeakReference<>(null);

    public final WeakReference<Application> applicationRef;
    private volatile WeakReference<Activity> resumed = NONE;
    private volatile WeakReference<Activity> started = NONE;

    private ActivityTracker(Application application) {
        this.applicationRef = new WeakReference<>(application);
    }

    /** The tracker of application, registered on first use. */
    public static ActivityTracker getInstance(Application application) {
        synchronized (INSTANCES) {
            ActivityTracker tracker = INSTANCES.get(application);
            if (tracker == null) {
                tracker = new ActivityTracker(application);
                application.registerActivityLifecycleCallbacks(tracker);
                INSTANCES.put(application, tracker);
            }
            return tracker;
        }
    }

    /** The same as getInstance(application). */
    public static ActivityTracker get(Application application) {
        return getInstance(application);
    }

    /** The resumed activity, or null. */
    public Activity resumedActivity() {
        Activity activity = resumed.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /** The resumed activity, else the last started one still visible; null when none. */
    public Activity currentActivity() {
        Activity activity = resumedActivity();
        if (activity != null) {
            return activity;
        }
        activity = started.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /** The same as currentActivity(). */
    public Activity getCurrentActivity() {
        return currentActivity();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
        started = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed.get() == activity) {
            resumed = NONE;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started.get() == activity) {
            started = NONE;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (resumed.get() == activity) {
            resumed = NONE;
        }
        if (started.get() == activity) {
            started = NONE;
        }
    }
}
