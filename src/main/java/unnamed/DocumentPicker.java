/*
 * Launches the system document pickers to create or open a file and passes the chosen Uri, or
 * null, to the caller's Consumer. Only one request can be pending at a time. A launch runs on the
 * main thread and hooks the activity class's onActivityResult through the Xposed module. It also
 * registers lifecycle callbacks on the Application and records the caller in pendingRequest under
 * a cycling request code. The hook callbacks and lifecycle callbacks share this static state, and
 * clearPendingState drops the pending request and unregisters the callbacks. module must be set
 * before any launch succeeds.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import io.github.libxposed.api.XposedModule;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.function.Consumer;

public abstract class DocumentPicker {
    private static final int REQUEST_CODE_BASE = 24_576;
    /**
     * Holds every onActivityResult already hooked, so each declaring method is hooked at most once
     * per process.
     */
    public static final HashSet<Method> hookedMethods = new HashSet<>();
    public static final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(1);
    /**
     * Non-null while a request is outstanding; launchIntent refuses any new launch until it is
     * cleared.
     */
    public static WeakListenerKey pendingRequest;
    public static Application application;
    public static int nextRequestCode = REQUEST_CODE_BASE;
    public static XposedModule module;

    public static void launchCreateDocument(Activity activity, String mimeType, String defaultTitle, Consumer<Uri> result) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType).putExtra(Intent.EXTRA_TITLE, defaultTitle).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        launchIntent(activity, intent, result);
    }

    public static void hookResultCallback(Class<?> activityClass) throws NoSuchMethodException {
        Method onActivityResult = null;
        // Walks up from the activity's class through Activity subclasses and takes the first
        // declared onActivityResult, so an override in a subclass is hooked instead of an
        // inherited version.
        for (Class<?> current = activityClass; current != null && Activity.class.isAssignableFrom(current); current = current.getSuperclass()) {
            try {
                onActivityResult = current.getDeclaredMethod("onActivityResult", Integer.TYPE, Integer.TYPE, Intent.class);
                break;
            } catch (NoSuchMethodException ignored) {}
        }
        if (onActivityResult == null) throw new NoSuchMethodException("Activity result callback");
        // Activity classes that inherit the same declaration resolve to the same Method, so it is
        // hooked only once.
        if (hookedMethods.contains(onActivityResult)) return;
        XposedHookUtils.registerHook(module, onActivityResult, "xai.extensions.documents." + onActivityResult.getDeclaringClass().getName(), 50, new HookCallbacks(2));
        // The method is recorded only after registerHook returns, so if hooking throws, a later
        // launch tries again.
        hookedMethods.add(onActivityResult);
    }

    public static void launchIntent(Activity activity, Intent intent, Consumer<Uri> result) {
        // Called off the main thread, it re-posts itself to the UI thread and returns, so the
        // picker start and the shared static state are touched only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(() -> launchIntent(activity, intent, result));
            return;
        }
        
        // A finishing or destroyed activity cannot start a picker, so the caller gets null at
        // once.
        if (activity.isDestroyed() || activity.isFinishing()) {
            result.accept(null);
            return;
        }

        // A second launch while one is pending shows a toast and gets null, leaving the first
        // request intact.
        if (pendingRequest != null) {
            Toast.makeText(activity, "请先完成当前文件选择", Toast.LENGTH_SHORT).show();
            result.accept(null);
            return;
        }

        try {
            if (module == null) throw new IllegalStateException("文件选择回调尚未初始化");
            hookResultCallback(activity.getClass());
            application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            // Example: when nextRequestCode is 32767, this request uses 32767, the counter becomes
            // 32768, and the check below resets it to the base.
            int requestCode = nextRequestCode++;
            // Request codes cycle within 24576..32767
            if (nextRequestCode > Short.MAX_VALUE) nextRequestCode = REQUEST_CODE_BASE;
            pendingRequest = new WeakListenerKey(new WeakReference<>(activity), result, requestCode);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Any failure, including an unset module or a class with no onActivityResult, clears
            // the pending request and the lifecycle registration so later launches are not
            // blocked. The caller is then given null.
            clearPendingState();
            result.accept(null);
            Toast.makeText(activity, "无法打开系统文件选择器", Toast.LENGTH_SHORT).show();
            Analytics.logError("extensions", "document_picker", e);
        }
    }

    /** Same as launchOpenDocument. */
    public static void open(Activity activity, String[] mimeTypes, Consumer result) {
        launchOpenDocument(activity, mimeTypes, result);
    }

    public static void launchOpenDocument(Activity activity, String[] mimeTypes, Consumer<Uri> result) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (mimeTypes.length > 1) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        launchIntent(activity, intent, result);
    }

    public static void clearPendingState() {
        pendingRequest = null;
        // application is nulled after unregistering, so a repeated call only resets pendingRequest
        // again.
        if (application != null) application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        application = null;
    }
}
