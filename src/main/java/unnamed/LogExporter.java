/*
 * Drives a user-started log export inside the host app's main process. startLogExport hops to the
 * UI thread if needed and verifies the host process and that the activity is still alive. It then
 * registers lifecycle callbacks once per Application, hooks the activity's onActivityResult once
 * per method, reserves an export token and opens the system create-document picker.
 * handleExportResult validates that token and the returned content URI, then hands the URI to
 * Analytics.submitExport. Every failure path after the token is acquired releases it and reports
 * the problem through showMessage. showMessage shows a dialog when it can and otherwise falls back
 * to a toast.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import io.github.libxposed.api.XposedModule;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class LogExporter {
    /**
     * Guards the check-then-add steps on registeredMethods and registeredApps so concurrent
     * callers cannot register twice.
     */
    public static final Object lock = new Object();
    /**
     * Tracks the in-flight export; acquireToken returning 0 is treated as "an export is already
     * running".
     */
    public static final LockObject exportTokens = new LockObject();
    public static final HashSet registeredMethods = new HashSet();
    /**
     * Backed by a WeakHashMap, so registered Applications are held only weakly.
     */
    public static final Set registeredApps = Collections.newSetFromMap(new WeakHashMap());
    /**
     * Holds the last host Application and is used only as the toast context when no activity is
     * supplied.
     */
    public static volatile WeakReference contextRef = new WeakReference(null);
    /**
     * Must be assigned before startLogExport runs; while it is null, the export aborts with a "not
     * ready" message.
     */
    public static volatile XposedModule xposedModule;

    public static void logEvent(String event, String status, String reason) {
        try {
            // Failures here are swallowed so diagnostics can never break the export flow.
            Analytics.record("log_export", event, status, reason);
        } catch (Throwable ignored) {
        }
    }

    public static void showMessage(final Activity activity, final String title, String message) {
        if (message == null || message.trim().isEmpty()) {
            // A null or blank message is replaced with a default "no more diagnostic information"
            // text.
            message = "没有更多诊断信息。";
        }
        // When called off the main thread with an activity, it re-posts to the UI thread holding
        // only a weak reference and returns at once. With a null activity it continues on the
        // current thread.
        if (activity != null && Looper.myLooper() != Looper.getMainLooper()) {
            final WeakReference activityRef = new WeakReference(activity);
            activity.runOnUiThread(
                    new ActivityDialogTask(activityRef, title, message, 1)
            );
            return;
        }

        boolean shown = false;
        // A dialog is attempted only for a live activity; if it throws, control falls through to
        // the toast.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                DialogUtils.show(
                        activity,
                        title,
                        message,
                        -1.0F,
                        false,
                        false,
                        new DeferredInitTask(5),
                        new DeferredInitTask(5)
                );
                shown = true;
            } catch (Throwable throwable) {
                logEvent("notice", "FAILED", throwable.getClass().getSimpleName());
            }
        }
        if (shown) {
            return;
        }

        Context toastContext = activity != null ? activity : (Context) contextRef.get();
        if (toastContext != null) {
            try {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(toastContext, title + "：" + message, 1).show();
            } catch (Throwable throwable) {
                logEvent("notice", "FAILED", throwable.getClass().getSimpleName());
            }
        } else {
            logEvent("notice", "FAILED", "No foreground context available");
        }
    }

    public static void hookResultReceiver(Class activityClass) throws NoSuchMethodException {
        Method method = null;
        Class cursor = activityClass;
        // getDeclaredMethod sees only methods declared on the exact class, so the search climbs
        // superclasses until it leaves the Activity hierarchy.
        while (cursor != null && Activity.class.isAssignableFrom(cursor)) {
            try {
                method = cursor.getDeclaredMethod(
                        "onActivityResult",
                        new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}
                );
                break;
            } catch (NoSuchMethodException ignored) {
                cursor = cursor.getSuperclass();
            }
        }
        if (method == null) {
            throw new NoSuchMethodException("Activity result receiver unavailable");
        }

        synchronized (lock) {
            // Two activity classes that inherit the same onActivityResult resolve to the same
            // Method, so that method is hooked only once.
            if (registeredMethods.contains(method)) {
                return;
            }
            XposedHookUtils.registerHook(
                    xposedModule,
                    method,
                    "xai.logs.result." + method.getDeclaringClass().getName(),
                    50,
                    new ActivityOpenHookCallback(3)
            );
            registeredMethods.add(method);
            logEvent("picker_callback", "REGISTERED", method.getDeclaringClass().getName());
        }
    }

    public static void handleExportResult(Activity activity, long token, int resultCode, Intent data) {
        // Unknown or stale tokens are ignored and nothing is released.
        if (!exportTokens.isTokenValid(token)) {
            return;
        }
        // Any code other than RESULT_OK is treated as a cancel.
        if (resultCode != Activity.RESULT_OK) {
            exportTokens.releaseToken(token);
            logEvent("picker_cancelled", "CANCELLED", "");
            return;
        }

        Uri documentUri = data == null ? null : data.getData();
        // The URI must use the content scheme and have a non-blank authority; anything else
        // releases the token and shows a failure.
        if (documentUri == null
                || !"content".equalsIgnoreCase(documentUri.getScheme())
                || documentUri.getAuthority() == null
                || documentUri.getAuthority().trim().isEmpty()) {
            exportTokens.releaseToken(token);
            logEvent("picker_result", "FAILED", "Invalid SAF document URI");
            showMessage(activity, "日志导出失败", "没有收到有效的系统文档地址，未写入文件。");
            return;
        }

        // Only a weak reference travels into the asynchronous handler, so the pending export does
        // not keep the Activity reachable.
        WeakReference activityRef = new WeakReference(activity);
        try {
            // After a successful submit, this method keeps the token held; it is released here
            // only when the submit throws.
            Analytics.submitExport(
                    documentUri,
                    new ExportResultHandler(token, activityRef)
            );
        } catch (Throwable throwable) {
            exportTokens.releaseToken(token);
            logEvent("export_submit", "FAILED", throwable.getClass().getSimpleName());
            showMessage(
                    activity,
                    "日志导出失败",
                    "导出后端尚未就绪：" + throwable.getClass().getSimpleName()
            );
        }
    }

    public static void startLogExport(final Activity activity) {
        if (activity != null && Looper.myLooper() != Looper.getMainLooper()) {
            final WeakReference activityRef = new WeakReference(activity);
            activity.runOnUiThread(
                    new DispatchTask2(15, activityRef)
            );
            return;
        }

        // isHost becomes true only when both the activity's package and the current process name
        // equal the host package. A null activity or any exception leaves it false.
        boolean isHost = false;
        try {
            if (activity != null
                    && "com.twitter.android".equals(activity.getPackageName())) {
                boolean processMatch;
                try {
                    processMatch = "com.twitter.android".equals(Application.getProcessName());
                } catch (Throwable ignored) {
                    processMatch = false;
                }
                isHost = processMatch;
            }
        } catch (Throwable ignored) {
        }

        if (!isHost) {
            showMessage(
                    activity,
                    "无法导出日志",
                    "日志导出仅支持 X 的主进程。请从 X 内的 XAi 设置操作。"
            );
            return;
        }
        // activity is known to be non-null here, because isHost required it.
        if (activity.isFinishing() || activity.isDestroyed()) {
            showMessage(
                    activity,
                    "无法导出日志",
                    "当前页面已结束，请重新打开 XAi 设置后重试。"
            );
            return;
        }

        if (xposedModule == null) {
            logEvent(
                    "picker_not_ready",
                    "FAILED",
                    "Framework export callback is not initialized"
            );
            showMessage(
                    activity,
                    "日志导出尚未就绪",
                    "导出回调尚未初始化，请稍后再试并查看启动诊断。"
            );
            return;
        }

        try {
            Application application = activity.getApplication();
            if (application == null
                    || !"com.twitter.android".equals(application.getPackageName())) {
                throw new IllegalStateException("Host application unavailable");
            }
            // The Application is stored before hooking, so later messages can still toast even
            // without an activity.
            contextRef = new WeakReference(application);
            synchronized (lock) {
                if (!registeredApps.contains(application)) {
                    application.registerActivityLifecycleCallbacks(
                            new LifecycleCallbackProxy(2)
                    );
                    registeredApps.add(application);
                }
            }
            // No token is held yet, so a failure in any of these setup steps needs no release.
            hookResultReceiver(activity.getClass());
        } catch (Throwable throwable) {
            logEvent("picker_callback", "FAILED", throwable.getClass().getSimpleName());
            showMessage(
                    activity,
                    "无法导出日志",
                    "无法准备导出回调：" + throwable.getClass().getSimpleName()
            );
            return;
        }

        // The token is taken only after every setup step has succeeded; from here on, each failure
        // must release it.
        long token = exportTokens.acquireToken(activity);
        if (token == 0L) {
            showMessage(activity, "日志导出进行中", "已有一笔日志导出正在选择位置或写入，请等待完成。");
            return;
        }
        String fileName = "XAi-logs-"
                + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ROOT).format(new Date())
                + ".jsonl";
        Intent pickerIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, fileName);
        try {
            // If the picker fails to launch, the token is released so that a later attempt is not
            // blocked.
            activity.startActivityForResult(pickerIntent, 22604);
            logEvent("picker_open", "REQUESTED", "User selected log export");
        } catch (Throwable throwable) {
            exportTokens.releaseToken(token);
            logEvent("picker_open", "FAILED", throwable.getClass().getSimpleName());
            showMessage(
                    activity,
                    "无法打开保存位置",
                    "系统文档选择器不可用：" + throwable.getClass().getSimpleName()
            );
        }
    }
}
