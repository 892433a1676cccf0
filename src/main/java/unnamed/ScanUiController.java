package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * The scan UI inside X: follows X's resumed activity; while a cold DEX scan runs it shows the scan
 * page there (progress, phase) and, when discovery finishes, the outcome on that page (with the
 * restart of X offered after a successful scan), else a dialog when an activity is visible, else a
 * toast. One instance per process. A result read from a cache is marked hidden: no scan ran, so
 * its outcome is only recorded.
 */
public final class ScanUiController extends ActivityCallbacks implements ProgressReporter {
    public static volatile ScanUiController instance;
    public static final String PAGE_TITLE = "XAi 兼容扫描";

    public final Application application;
    public final StartupStatusMap status;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile WeakReference resumedActivity = new WeakReference<>(null);
    public volatile String lastMessage = "";
    public volatile boolean hidden;
    /** True from the start of a cold scan until its outcome is reported. */
    public volatile boolean scanning;
    /** The install identity (64 hex digits) of the scan, which a restart request carries. */
    public volatile String identity;
    /** The running scan's phase, shown on the page. */
    public volatile String phase = "首次安装或安装身份变化，正在后台解析 DEX";
    /** The scan page while it is open (main thread). */
    public Cancellable page;
    /** True once the page of the running scan was closed: it is not opened again for that scan. */
    public volatile boolean pageClosed;
    /** The restart host of the page's restart control. */
    public UiStateHolder restartHost;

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
        scanning = false;
        status.put("scan_ui_state", hidden ? "hidden" : success ? "completed" : "failed");
        if (!hidden) {
            mainHandler.post(() -> show(text, success));
        }
    }

    @Override
    public final void markHidden(DiscoveryResult result) {
        hidden = true;
    }

    @Override
    public final void onScanStarted(FileSpec scanIdentity) {
        identity = scanIdentity.name;
        hidden = false;
        scanning = true;
        pageClosed = false;
        status.put("scan_ui_state", "scanning");
        mainHandler.post(this::showPage);
    }

    @Override
    public final void onScanPhase(String scanPhase) {
        mainHandler.post(() -> {
            phase = scanPhase;
            showPage();
        });
    }

    /** Shows the running scan on the page, opening it over the resumed activity if needed. */
    public final void showPage() {
        if (!scanning) return;
        Cancellable shown = openPage();
        if (shown != null) shown.update(PAGE_TITLE, phase, -1f, true, false);
    }

    /** The open page, or a new one over the resumed activity (null when none is visible). */
    public final Cancellable openPage() {
        if (page != null && page.isActive()) return page;
        if (pageClosed) return null;
        Activity activity = (Activity) resumedActivity.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return null;
        Cancellable opened = new Cancellable(activity, (Runnable) () -> pageClosed = true);
        opened.update(PAGE_TITLE, phase, -1f, true, false);
        restartHost = restartHost == null ? new UiStateHolder() : restartHost;
        Runnable restart = new TaskRunnable3(restartHost, activity, identity,
                new CallbackConsumer(11, (Consumer) this::restartFailed), 7);
        opened.setContent(new ComposableLambda(-1466823404, true, new Page(restart)));
        page = opened;
        return opened;
    }

    /** A restart that did not happen: its reason is recorded and shown, and the restart offered again. */
    public final void restartFailed(Object reason) {
        status.put("restart", String.valueOf(reason));
        Cancellable shown = page;
        if (shown != null && shown.isActive()) {
            shown.update(shown.progress().title, String.valueOf(reason), shown.progress().fraction, false, true);
        }
    }

    /** The scan page: title and phase from the dialog's progress over the progress body and its controls. */
    public static final class Page {
        public final Runnable restart;

        public Page(Runnable restart) {
            this.restart = restart;
        }

        public Object invoke(Object receiver, Object composerObject, Object changed) {
            Cancellable dialog = (Cancellable) receiver;
            Composer composer = (Composer) composerObject;
            Cancellable.Progress progress = dialog.progress();
            DialogHelper.showDialog(progress.title, progress.message, new ConditionalRunnable(dialog, 0), true,
                    ApiUtils.composableLambda(-1185734130, new DispatchingComposeLambda(1, dialog, restart), composer), composer, 0, 0);
            return Unit.INSTANCE;
        }
    }

    /** A scan that ran, or could not be prepared, is shown when its result is installed. */
    @Override
    public final void onScanResult(DiscoveryResult result, boolean success) {
        hidden = false;
    }

    public final void show(String text, boolean success) {
        Cancellable shown = page;
        if (shown != null && shown.isActive()) {
            // The scan's page shows its outcome; after a successful scan it offers the restart.
            shown.update(success ? "XAi" : "XAi（已保留宿主行为）", text, success ? 1f : -1f, false, success);
            return;
        }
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
        if (scanning) showPage();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (resumedActivity.get() == activity) resumedActivity = new WeakReference<>(null);
    }
}
