package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * The scan UI inside X: follows X's resumed activity and, when DEX discovery finishes, shows its
 * outcome there (a dialog when an activity is visible, else a toast). One instance per process.
 * A result read from the disk cache is marked hidden: no scan ran, so its outcome is only recorded.
 */
public final class ScanUiController extends ActivityCallbacks implements ProgressReporter {
    public static volatile ScanUiController instance;

    public final Application application;
    public final StartupStatusMap status;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile WeakReference resumedActivity = new WeakReference<>(null);
    public volatile String lastMessage = "";
    public volatile boolean hidden;

    public ScanUiController(Application application, StartupStatusMap status) {
        this.application = application;
        this.status = status;
    }

    /** Creates the process's controller on first use and registers it for activity callbacks. */
    public static ScanUiController getInstance(Application application, StartupStatusMap status) {
        ScanUiController current = instance;
        if (current != null) return current;
        synchronized (ScanUiController.class) {
            if (instance == null) {
                ScanUiController created = new ScanUiController(application, status);
                application.registerActivityLifecycleCallbacks(created);
                instance = created;
            }
            return instance;
        }
    }

    /**
     * Reports the end of discovery. The message is recorded under "scan_ui" and shown on the main
     * thread; a failed scan shows its reason.
     */
    public final void completeScan(ScanResult result, boolean success, String message) {
        String text = (success ? "XAi 兼容扫描完成：" : "XAi 兼容扫描未完成：") + (message == null ? "" : message);
        lastMessage = text;
        status.put("scan_ui", text);
        if (!hidden) {
            mainHandler.post(() -> show(text, success));
        }
    }

    @Override
    public final void markHidden(DiscoveryResult result) {
        hidden = true;
    }

    /** A scan that ran, or could not be prepared, is shown when its result is installed. */
    @Override
    public final void onScanResult(DiscoveryResult result, boolean success) {
        hidden = false;
    }

    public final void show(String text, boolean success) {
        Activity activity = (Activity) resumedActivity.get();
        try {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                new AlertDialog.Builder(activity)
                        .setTitle(success ? "XAi" : "XAi（已保留宿主行为）")
                        .setMessage(text)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            }
        } catch (RuntimeException e) {
            Analytics.logFailure(5, "discovery", "scan_ui_dialog", "toast_fallback", e);
        }
        Toast.makeText(application, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (resumedActivity.get() == activity) resumedActivity = new WeakReference<>(null);
    }
}
