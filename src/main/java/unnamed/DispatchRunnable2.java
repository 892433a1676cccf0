/*
 * Runs one of many small deferred actions, chosen by the kind code fixed at construction, on two
 * untyped arguments. Each case casts first and second to the types it expects. A caller that pairs
 * a kind with the wrong objects gets a ClassCastException when run executes. Any kind outside 0 to
 * 25 falls to the default case, which runs a Runnable with an OperationTrace installed as the
 * thread's current trace.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.LongSparseArray;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the case in run, and with it how first and second are cast.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (i) {
            // Cancels the first object, then marks the job closed before cancelling its pending
            // work.
            case 0:
                Cancellable cancellable = (Cancellable) obj;
                CancellableJob job = (CancellableJob) obj2;
                cancellable.cancel();
                job.closed = true;
                job.cancelPending();
                return;
            case 1:
                // Drops a stale translation. If the callback is active and has a request, the
                // request is discarded when the stored config for its key names a different model.
                // It is also discarded when key is replace_translator and that setting is now off.
                // The revision counter is bumped on every active run, whether or not the request
                // was dropped.
                TranslationCallback translationCallback = (TranslationCallback) obj;
                ParcelableMutableIntState revision = translationCallback.revision;
                String key = (String) obj2;
                if (!translationCallback.active) {
                    return;
                }
                PromptRequest request = translationCallback.request;
                if (request != null) {
                    SettingsStore configStore = translationCallback.configStore;
                    boolean sameModel = false;
                    // Any runtime failure while loading the config leaves sameModel false, so the
                    // request counts as stale.
                    try {
                        sameModel = ((String) request.model).equals((String) TranslationModelDialog.loadConfigSync(configStore, request.key).model);
                    } catch (RuntimeException unused) {
                    }
                    if (!sameModel || (ObjectUtils.i(key, "replace_translator") && !translationCallback.settings.isEnabled("replace_translator"))) {
                        // Cancels the work, clears the shown result and forgets the request. It
                        // then shows a status telling the user the old request and translation are
                        // void and they may translate again.
                        translationCallback.cancel();
                        translationCallback.result.setValue(null);
                        translationCallback.request = null;
                        translationCallback.showStatus("翻译设置或所选模型已变化，旧请求与旧译文已作废；可重新翻译。");
                    }
                }
                revision.setIntValue(revision.getIntValue() + 1);
                return;
            case 2:
                // Starts an analysis only while the view model is open and the snapshot is still
                // the selected item, so a late post for an old selection does nothing.
                LogViewModel logViewModel = (LogViewModel) obj;
                ProfileSnapshot profileSnapshot = (ProfileSnapshot) obj2;
                if (logViewModel.closed || logViewModel.getSelectedItem() != profileSnapshot) {
                    return;
                }
                // The value returned by cancelPending goes into the new AnalysisTask, together
                // with the current day range and text read just below.
                long cancelPending = logViewModel.cancelPending();
                int intValue = ((Number) logViewModel.rangeDays.getValue()).intValue();
                String str = (String) logViewModel.errorText.getValue();
                logViewModel.setLoading(true);
                logViewModel.statusText.setValue("正在请求 AI，可点停止");
                logViewModel.task = logViewModel.executor.submit(new AnalysisTask(logViewModel, profileSnapshot, intValue, str, cancelPending));
                return;
            case 3:
                ContentCaptureManager.onTranslationResponses((ContentCaptureManager) obj, (LongSparseArray) obj2);
                return;
            case 4:
                // Applies the URL only while canSubmit is still set. Loading stops, the URL text
                // is replaced and any error is cleared.
                SettingsViewModel settingsViewModel = (SettingsViewModel) obj;
                String str2 = (String) obj2;
                if (!settingsViewModel.canSubmit.get()) {
                    return;
                }
                settingsViewModel.setLoading(false);
                settingsViewModel.urlText.setValue(str2);
                settingsViewModel.setError(null);
                return;
            case 5:
                Cancellable.closeConnection((HttpURLConnection) obj, (InputStream) obj2);
                return;
            // Passes only the list's size to the int consumer.
            case 6:
                ((IntConsumer) obj).accept(((List) obj2).size());
                return;
            case 7:
                SettingsStore configStore2 = (SettingsStore) obj;
                ConfigDiff configDiff = (ConfigDiff) obj2;
                configStore2.applyChanges(configDiff.beforeValues, configDiff.afterValues);
                return;
            case 8:
                AnalyticsTracer analyticsTracer = (AnalyticsTracer) obj;
                Runnable runnable = (Runnable) obj2;
                // Installs the tracer as the thread's current span while runnable runs, then
                // restores the previous span in finally. If there was no previous span, the slot
                // is removed rather than set to null.
                ThreadLocal threadLocal = TelemetryUtils.currentSpan;
                AnalyticsTracer previousTracer = (AnalyticsTracer) threadLocal.get();
                threadLocal.set(analyticsTracer);
                try {
                    runnable.run();
                    return;
                } finally {
                    if (previousTracer == null) {
                        TelemetryUtils.currentSpan.remove();
                    } else {
                        TelemetryUtils.currentSpan.set(previousTracer);
                    }
                }
            case 9:
                Reference reference = (WeakReference) obj;
                StorageHelper buffer = (StorageHelper) obj2;
                // The weak reference may already be cleared, and pickDirectory then receives null
                // as the activity.
                DownloadDirectory.pickDirectory((Activity) reference.get(), buffer);
                return;
            case 10:
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj;
                TaskRunnable3 taskRunnable3 = (TaskRunnable3) obj2;
                if (!atomicBoolean.get()) {
                    taskRunnable3.run();
                    return;
                }
                return;
            case 11:
                Activity activity = (Activity) obj;
                StringBuilder sb = (StringBuilder) obj2;
                // Copies the builder's text under a fixed label. Nothing happens if the clipboard
                // service is unavailable.
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("XAi observed feature keys", sb));
                    return;
                }
                return;
            case 12:
                Context context = (Context) obj;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, (String) obj2, 1).show();
                return;
            case 13:
                // Builds the settings page only if the weakly held activity still exists and is
                // the controller's current activity. The host version comes from the status map
                // and defaults to an empty string.
                PostGestureController controller = (PostGestureController) obj;
                Reference reference2 = (WeakReference) obj2;
                StartupStatusMap statusMap = controller.logger;
                Activity activity2 = (Activity) reference2.get();
                if (activity2 != null && controller.rowBinder.currentActivity() == activity2) {
                    AppUtils.buildSettingsPage(activity2, controller.preferences, (String) statusMap.getOrDefault("host_version", ""), statusMap);
                    return;
                }
                return;
            case 14:
                ComposeHost composeHost = (ComposeHost) obj;
                Runnable callback = (Runnable) obj2;
                if (!composeHost.isClosed) {
                    callback.run();
                    return;
                }
                return;
            case 15:
                Context context2 = (Context) obj;
                StartupStatusMap statusMap2 = (StartupStatusMap) obj2;
                // Registers a diagnostics receiver for one action, restricted to senders holding
                // the named permission. From API 33 a receiver flag is required for this kind of
                // registration. Flag 2 is RECEIVER_EXPORTED, so other apps holding the permission
                // can reach it.
                DiagnosticsReceiver receiver = new DiagnosticsReceiver(statusMap2);
                IntentFilter intentFilter = new IntentFilter("io.github.sampledev.xai.action.REQUEST_DIAGNOSTICS");
                if (Build.VERSION.SDK_INT >= 33) {
                    context2.registerReceiver(receiver, intentFilter, "io.github.example.xai.permission.READ_DIAGNOSTICS", null, 2);
                    return;
                } else {
                    context2.registerReceiver(receiver, intentFilter, "io.github.example.xai.permission.READ_DIAGNOSTICS", null);
                    return;
                }
            case 16:
                ReflectionBridge bridge = (ReflectionBridge) obj;
                // Invokes the bridge's method with no arguments on every target. A failure on one
                // target is ignored and the loop moves on to the next.
                for (Object target : (List) obj2) {
                    try {
                        bridge.finalKindMethod.invoke(target, new Object[0]);
                    } catch (ReflectiveOperationException | RuntimeException unused2) {
                    }
                }
                return;
            case 17:
                ActivityHookInstaller hookInstaller = (ActivityHookInstaller) obj;
                AppUtils.buildSettingsPage((Activity) obj2, hookInstaller.hookState, hookInstaller.label, hookInstaller.diagnostics);
                return;
            case 18:
                RetentionBatchTask batchTask = (RetentionBatchTask) obj;
                SQLiteDatabase database = (SQLiteDatabase) obj2;
                batchTask.request.execute(database);
                return;
            case 19:
                MediaDownloadManager downloadManager = (MediaDownloadManager) obj;
                // Keeps the current activity through a weak reference. A null current activity
                // leaves the earlier reference in place.
                Activity activity3 = ((ActivityTracker) obj2).currentActivity();
                if (activity3 != null) {
                    downloadManager.activityRef = new WeakReference(activity3);
                    return;
                }
                return;
            case 20:
                MediaDownloadManager downloadManager2 = (MediaDownloadManager) obj;
                String str3 = (String) obj2;
                // If the toast cannot be shown, the failure is logged with level 5 under the
                // media_download tag and not rethrown.
                try {
                    Toast.makeText(downloadManager2.context, str3, 1).show();
                    return;
                } catch (RuntimeException e) {
                    Analytics.log(5, "media_download", "notice_unavailable", "status_text_recorded=false", e);
                    return;
                }
            // Completes the speech job with a null result and a timeout message. The message
            // wording depends on the config's provider flag.
            case 21:
                ((SpeechSynthesisJob) obj).complete(null, ((MinimaxTtsConfig) obj2).minimaxProvider ? "MiniMax 语音生成超时" : "第三方语音生成超时");
                return;
            case 22:
                ComposeState composeState = (ComposeState) obj;
                ArrayList listeners = (ArrayList) obj2;
                // Closes the state first, then notifies a copy of the listener list. Listeners
                // that add or remove entries during onClosed therefore cannot disturb the
                // iteration.
                composeState.close();
                Iterator it = new ArrayList<Object>(listeners).iterator();
                while (it.hasNext()) {
                    ((CloseListener) it.next()).onClosed();
                }
                return;
            case 23:
                EmojiListener emojiListener = (EmojiListener) obj;
                EmojiListenerRegistry registry = (EmojiListenerRegistry) obj2;
                // A released listener is not attached. Otherwise it records the registry before
                // adding itself to it.
                if (!emojiListener.released) {
                    emojiListener.registry = registry;
                    registry.addListener(emojiListener);
                    return;
                }
                return;
            case 24:
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) obj;
                StatusFetchTask statusTask = (StatusFetchTask) obj2;
                // compareAndSet lets only the first of any racing runs show the status. Later runs
                // find the flag already true and do nothing.
                if (atomicBoolean2.compareAndSet(false, true)) {
                    statusTask.showModuleStatus(null);
                    return;
                }
                return;
            case 25:
                Consumer consumer = (Consumer) obj;
                Object value = obj2;
                // Any Throwable from the consumer, errors included, is swallowed.
                try {
                    consumer.accept(value);
                    return;
                } catch (Throwable unused3) {
                    return;
                }
            default:
                OperationTrace trace = (OperationTrace) obj;
                Runnable action = (Runnable) obj2;
                // Same install-and-restore pattern as kind 8, but on the analytics trace slot.
                ThreadLocal threadLocal2 = Analytics.currentTrace;
                OperationTrace previousTrace = (OperationTrace) threadLocal2.get();
                threadLocal2.set(trace);
                try {
                    action.run();
                    return;
                } finally {
                    if (previousTrace == null) {
                        Analytics.currentTrace.remove();
                    } else {
                        Analytics.currentTrace.set(previousTrace);
                    }
                }
        }
    }
}
