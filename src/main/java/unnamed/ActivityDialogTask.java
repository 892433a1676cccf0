/*
 * Defers showing a message dialog. The activity is held only through a weak reference, and run
 * hands it, with the message and title, to one of two showMessage helpers chosen by kind.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActivityDialogTask implements Runnable {
    public final int kind;
    public final WeakReference activityRef;
    public final String message;
    public final String title;

    public ActivityDialogTask(WeakReference activityRef, String message, String title, int kind) {
        this.kind = kind;
        this.activityRef = activityRef;
        this.message = message;
        this.title = title;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        String title = this.title;
        String message = this.message;
        Reference reference = this.activityRef;
        // Kind 0 goes to DownloadDirectory and any other value to LogExporter; once the activity
        // has been collected, get() returns null and that null is passed on.
        switch (kind) {
            case 0:
                DownloadDirectory.showMessage((Activity) reference.get(), message, title);
                return;
            default:
                LogExporter.showMessage((Activity) reference.get(), message, title);
                return;
        }
    }
}
