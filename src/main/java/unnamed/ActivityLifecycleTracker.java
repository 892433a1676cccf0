/*
 * Counts activities through the process's ProcessLifecycle. This class handles the pause and stop
 * side of the counts. The PostLifecycleTracker it attaches to each activity handles the start and
 * resume side. Both read and write the owner's resumedCount, startedCount and pending flags, and
 * ON_STOP reaches the registry from here.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public final class ActivityLifecycleTracker extends ActivityCallbacks {
    final ProcessLifecycle owner;

    public ActivityLifecycleTracker(ProcessLifecycle processLifecycle) {
        this.owner = processLifecycle;
    }

    @Override // unnamed.ActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // This is only a null check: getClass() throws NullPointerException for a null activity.
        activity.getClass();
    }

    @Override // unnamed.ActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        ProcessLifecycle processLifecycle = this.owner;
        // When the last resumed activity pauses, stopRunnable is posted to run 700 ms later
        // instead of at once, so an activity resumed in between can cancel it.
        processLifecycle.resumedCount = processLifecycle.resumedCount - 1;
        if (processLifecycle.resumedCount == 0) {
            Handler mainHandler$lifecycle_process_release = this.owner.handler;
            mainHandler$lifecycle_process_release.getClass();
            mainHandler$lifecycle_process_release.postDelayed(this.owner.stopRunnable, 700L);
        }
    }

    @Override // unnamed.ActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // The tracker is registered on each activity before it is created, so that activity's
        // post-start and post-resume callbacks reach the shared counters.
        activity.registerActivityLifecycleCallbacks(new PostLifecycleTracker(this.owner));
    }

    @Override // unnamed.ActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessLifecycle processLifecycle = this.owner;
        processLifecycle.startedCount = processLifecycle.startedCount - 1;
        // ON_STOP is sent only when no activity is still started and firstRunPending is set;
        // startPending then lets the next start send ON_START.
        if (this.owner.startedCount == 0 && this.owner.firstRunPending) {
            this.owner.registry.handleEvent(LifecycleEvent.ON_STOP);
            this.owner.startPending = true;
        }
    }
}
