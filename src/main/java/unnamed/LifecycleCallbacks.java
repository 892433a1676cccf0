package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * Watches the activity that owns a pending system picker and drops the request when that activity
 * is destroyed for good. Kind 0 serves DownloadDirectory (its owner is the first activity paused
 * after registration, i.e. the one that launched the picker); kind 1 serves DocumentPicker, whose
 * request names its activity and whose callback then receives null.
 */
public final class LifecycleCallbacks extends ActivityCallbacks {
    public final int kind;
    public WeakReference owner = new WeakReference<>(null);

    public LifecycleCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (kind == 0 && owner.get() == null && DownloadDirectory.pendingRequest != null) {
            owner = new WeakReference<>(activity);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity.isChangingConfigurations()) return;
        if (kind == 0) {
            SnapshotKey pending = DownloadDirectory.pendingRequest;
            if (pending != null && owner.get() == activity) {
                owner = new WeakReference<>(null);
                if (DownloadDirectory.clearPending(pending.ordinal)) {
                    DownloadDirectory.logEvent("owner_destroyed", "CANCELLED");
                }
            }
            return;
        }
        WeakListenerKey pending = DocumentPicker.pendingRequest;
        if (pending != null && pending.reference.get() == activity) {
            Consumer result = pending.result;
            DocumentPicker.clearPendingState();
            try {
                result.accept(null);
            } catch (Throwable error) {
                Analytics.logError("extensions", "document_owner_destroyed", error);
            }
        }
    }
}
