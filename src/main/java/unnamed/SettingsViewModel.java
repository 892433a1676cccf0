package unnamed;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

// Android 子页面核心状态中心。
public final class SettingsViewModel {
    public final Activity activity;

    public final SettingsStore settingsStore;

    /** The activity, as a context for background work. */
    public final Activity context;

    /** The same store as settingsStore. */
    public final SettingsStore configStore;

    /**
     * Starts true. While it is false, startTask returns without doing anything.
     */
    public final AtomicBoolean canSubmit;

    // 单线程执行后台任务。
    public final ExecutorService executor;

    public Future pendingTask;

    public final MutableState loadingState;

    public final MutableState testingState;

    public final MutableState downloadingState;

    public final MutableState savingState;

    /** Whether a restore also restores the analytics data: the savingState switch. */
    public final MutableState restoreAnalytics;

    public final MutableState validState;

    public final ParcelableMutableState urlText;

    public final ParcelableMutableState errorState;

    public final ParcelableMutableState pageState;

    public String statusMessage;

    public SettingsViewModel(
            Activity activity,
            StorageHelper settings
    ) {
        this.activity = activity;
        this.context = activity;
        settingsStore = new SettingsStore(
                settings
        );
        configStore = settingsStore;
        canSubmit = new AtomicBoolean(
                true
        );
        // A single worker thread, so submitted tasks run one at a time in submission order.
        // The worker ends when idle, so an unused instance leaves no live thread behind.
        ThreadPoolExecutor worker = new ThreadPoolExecutor(
                1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                new NamedThreadFactory(
                        5
                )
        );
        worker.allowCoreThreadTimeOut(true);
        executor = worker;
        loadingState = StateFactory.mutableStateOf(
                Boolean.FALSE
        );
        testingState = StateFactory.mutableStateOf(
                Boolean.FALSE
        );
        downloadingState = StateFactory.mutableStateOf(
                Boolean.FALSE
        );
        savingState = StateFactory.mutableStateOf(
                Boolean.FALSE
        );
        restoreAnalytics = savingState;
        validState = StateFactory.mutableStateOf(
                Boolean.FALSE
        );
        urlText = StateFactory.mutableStateOf(
                ""
        );
        errorState = StateFactory.mutableStateOf(
                null
        );
        pageState = StateFactory.mutableStateOf(
                BackupMode.OVERVIEW
        );
    }

    /**
     * Loading is set and urlText is cleared on the calling thread before the task is queued. This
     * keeps the UI reset even if the task starts late.
     */
    public final void startTask(
            Provider3 action,
            Parser completion
    ) {
        if (!canSubmit.get()) {
            return;
        }
        setLoading(
                true
        );
        urlText.setValue(
                ""
        );
        Future future = executor.submit(
                new ShowStatusAction(
                        action,
                        this,
                        completion,
                        5
                )
        );
        // Only the latest Future is kept. A previous pendingTask is overwritten here, not
        // cancelled.
        pendingTask = future;
    }

    /**
     * This unboxes the stored value, so a null stored in loadingState would throw
     * NullPointerException. It starts as FALSE.
     */
    public final boolean isLoading() {
        return (
                Boolean
        ) loadingState.getValue();
    }

    public final boolean isValid() {
        return (
                Boolean
        ) validState.getValue();
    }

    public final void setLoading(
            boolean loading
    ) {
        loadingState.setValue(
                Boolean.valueOf(
                        loading
                )
        );
    }

    public final void setError(
            BackupPayload error
    ) {
        errorState.setValue(
                error
        );
    }

    /**
     * Exports the settings: builds the backup JSON (with secrets when testingState is on, with the
     * analytics data when downloadingState is on) on the worker, then lets the user choose the
     * file it is written to.
     */
    public final void export() {
        boolean withSecrets = (Boolean) testingState.getValue();
        boolean withAnalytics = (Boolean) downloadingState.getValue();
        startTask(() -> exportText(withSecrets, withAnalytics), new SettingsActions(this, 5));
    }

    /**
     * The backup text: the config export alone, or with analytics an object holding it under
     * "config" and the analytics snapshot under "analytics" (ObjectUtils.parseBackup reads both).
     */
    public final String exportText(boolean withSecrets, boolean withAnalytics) {
        String json = ConfigUtils.exportConfig(settingsStore, withSecrets);
        if (json == null) {
            throw new IllegalStateException("导出失败");
        }
        if (!withAnalytics) {
            return json;
        }
        try {
            return new org.json.JSONObject().put("config", new org.json.JSONObject(json))
                    .put("analytics", AnalyticsBackup.exportSnapshot(activity)).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException("导出失败", e);
        }
    }

    /** Lets the user pick a backup JSON file, then reads and previews it on the worker. */
    public final void pick() {
        if (!canSubmit.get()) {
            return;
        }
        setLoading(true);
        DocumentPicker.launchOpenDocument(activity, new String[]{"application/json", "text/plain"}, uri -> {
            if (!canSubmit.get()) {
                return;
            }
            setLoading(false);
            if (uri == null) {
                urlText.setValue("已取消导入");
            } else {
                startTask(new ActionTask(isReplaceMode() ? 2 : 1, 1, this, uri), new SettingsActions(this, 1));
            }
        });
    }

    /** Whether a task is running (the loading state). */
    public final boolean isBusy() {
        return isLoading();
    }

    /** Whether an import replaces the existing configuration rather than merging into it. */
    public final boolean isReplaceMode() {
        return isValid();
    }
}
