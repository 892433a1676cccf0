/*
 * Increments the shared started and resumed counts of a ProcessLifecycle after each activity
 * starts or resumes, as the counterpart of ActivityLifecycleTracker's decrements.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class PostLifecycleTracker extends ActivityCallbacks {
    final ProcessLifecycle owner;

    public PostLifecycleTracker(ProcessLifecycle processLifecycle) {
        this.owner = processLifecycle;
    }

    @Override // unnamed.ActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        ProcessLifecycle processLifecycle = this.owner;
        processLifecycle.resumedCount = processLifecycle.resumedCount + 1;
        // On the first resumed activity: if firstRunPending is set, ON_RESUME is sent and the flag
        // is cleared. Otherwise the stopRunnable posted when the count last reached zero is
        // removed, so a quick pause and resume does not run it.
        if (this.owner.resumedCount == 1) {
            if (this.owner.firstRunPending) {
                this.owner.registry.handleEvent(LifecycleEvent.ON_RESUME);
                this.owner.firstRunPending = false;
            } else {
                Handler mainHandler$lifecycle_process_release = this.owner.handler;
                mainHandler$lifecycle_process_release.getClass();
                mainHandler$lifecycle_process_release.removeCallbacks(this.owner.stopRunnable);
            }
        }
    }

    @Override // unnamed.ActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        ProcessLifecycle processLifecycle = this.owner;
        processLifecycle.startedCount = processLifecycle.startedCount + 1;
        // ON_START is sent only for the first started activity after a stop, and only when
        // startPending was set.
        if (this.owner.startedCount == 1 && this.owner.startPending) {
            this.owner.registry.handleEvent(LifecycleEvent.ON_START);
            this.owner.startPending = false;
        }
    }
}
