/*
 * Lifecycle callbacks that track the foreground activity and add hooks to the host's settings rows
 * through an XposedModule. Each install method returns at once if its tag is already in
 * installedHooks. Otherwise it registers its hook and only then adds the tag and a status entry in
 * the diagnostics map. When the launch activity resumes, its window callback is replaced by a
 * proxy built over a WindowCallbackHandler. refreshForegroundActivity posts work to the UI thread
 * of the tracked activity, a reference that pause and destroy clear.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import io.github.libxposed.api.XposedModule;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class ActivityHookInstaller implements Application.ActivityLifecycleCallbacks {
    public volatile StorageHelper hookState;
    public volatile StartupStatusMap diagnostics;
    public volatile String label;
    public final Application application;
    public final String targetClassName;
    /**
     * Starts empty. Each resume replaces it with a new weak reference rather than mutating the old
     * one, so readers on other threads see either the old or the new activity.
     */
    public volatile WeakReference foregroundActivity = new WeakReference(null);
    /**
     * Backed by a WeakHashMap, so a proxy drops out once nothing else holds it. Entries are only
     * the proxies this class installs.
     */
    public final Set wrappedCallbacks = Collections.newSetFromMap(new WeakHashMap());
    /**
     * Holds the tags "legacy" and "modern" once their hooks are registered. Access is not
     * synchronized.
     */
    public final HashSet installedHooks = new HashSet();

    public ActivityHookInstaller(Application application, StorageHelper hookState, String str, StartupStatusMap startupStatusMap) {
        // An app with no launcher entry yields a null intent. That leaves targetClassName empty,
        // which turns off window wrapping in onActivityResumed.
        Intent launchIntentForPackage = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        ComponentName component = launchIntentForPackage == null ? null : launchIntentForPackage.getComponent();
        this.application = application;
        this.hookState = hookState;
        this.label = str;
        this.diagnostics = startupStatusMap;
        this.targetClassName = component == null ? "" : component.getClassName();
    }

    public final void installLegacyEntryHook(XposedModule hooks, ClassLoader classLoader) {
        HashSet hashSet = this.installedHooks;
        if (hashSet.contains("legacy")) {
            return;
        }
        // The interface is loaded from the host's class loader, so the proxy must be defined there
        // too. Its calls go to a TaskMetricsReporter, and the proxy is handed to the hook
        // callback.
        Object function0Proxy = Proxy.newProxyInstance(
                classLoader,
                new Class[]{DexReflectionUtils.loadClassByName(classLoader, "kotlin.jvm.functions.Function0")},
                new TaskMetricsReporter(1, this)
        );
        // The method is matched by class, name and full JVM descriptor. If the lookup throws, the
        // tag below is never added, so a later call tries again.
        XposedHookUtils.registerHook(
                hooks,
                UiHelpers.findMethod(
                        classLoader,
                        "com.x.settings.legacy.common.a",
                        "e",
                        "(Ljava/lang/String;Ljava/lang/String;Lcom/x/icons/b;Lkotlin/jvm/functions/Function0;Landroidx/compose/ui/Modifier;JJLandroidx/compose/runtime/Composer;II)V"
                ),
                "xai.settings.entry.legacy",
                50,
                new HookCallbackDispatcher(4, this, function0Proxy)
        );
        hashSet.add("legacy");
        this.diagnostics.put("settings_entry.legacy", "原设置文字行 Hook 已安装，待宿主页面验证");
    }

    public final void installModernEntryHook(XposedModule xposedModule, ClassLoader classLoader) throws NoSuchFieldException, NoSuchMethodException {
        HashSet hashSet = this.installedHooks;
        if (hashSet.contains("modern")) {
            return;
        }
        Class cls = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.fd");
        // The field must be an int. Any other type aborts with NoSuchFieldException before any
        // hook is registered, so nothing is recorded as installed.
        Field textIdField = DexReflectionUtils.findField(cls, "b");
        if (textIdField.getType() != Integer.TYPE) {
            throw new NoSuchFieldException("Resource text ID");
        }
        // The callback receives the model class and its int field so it can read that field from
        // instances.
        XposedHookUtils.registerHook(
                xposedModule,
                UiHelpers.findConstructor(
                        classLoader,
                        "com.x.settings.common.s",
                        "(Lcom/x/models/gd;Lcom/x/models/gd;Lcom/x/icons/b;Lcom/x/models/gd;ZLkotlin/jvm/functions/Function0;Lcom/x/settings/common/c0;Lcom/x/settings/common/m;)V"
                ),
                "xai.settings.entry.modern",
                50,
                new ModernEntryCallback(this, cls, textIdField)
        );
        hashSet.add("modern");
        this.diagnostics.put("settings_entry.modern", "原设置行 Hook 已安装，待宿主页面验证");
        // This looks up a second constructor that differs by a zc fourth parameter and a trailing
        // int. Failing to find it only writes a diagnostic, and the hook above stays installed.
        try {
            XposedHookUtils.recordDeoptimization(
                    xposedModule,
                    UiHelpers.findConstructor(
                            classLoader,
                            "com.x.settings.common.s",
                            "(Lcom/x/models/gd;Lcom/x/models/gd;Lcom/x/icons/b;Lcom/x/models/zc;ZLkotlin/jvm/functions/Function0;Lcom/x/settings/common/c0;Lcom/x/settings/common/m;I)V"
                    ),
                    "settings_entry.modern",
                    this.diagnostics
            );
        } catch (ReflectiveOperationException unused) {
            this.diagnostics.put("deopt.settings_entry.modern", "默认参数构造未匹配；需核查内联影响");
        }
    }

    public final void refreshForegroundActivity() {
        Activity activity = (Activity) this.foregroundActivity.get();
        boolean z = false;
        // A finishing or destroyed activity is skipped, so no work is posted to a dying window.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            z = true;
        }
        if (z) {
            activity.runOnUiThread(new DispatchRunnable2(17, this, activity));
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clears only when the tracked activity is the one being destroyed, so a late callback
        // from another activity leaves the current reference alone.
        if (this.foregroundActivity.get() == activity) {
            this.foregroundActivity.clear();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (this.foregroundActivity.get() == activity) {
            this.foregroundActivity.clear();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Every resumed activity is tracked, whether or not it is the launch activity.
        this.foregroundActivity = new WeakReference(activity);
        // Only an exact class-name match with the launch activity gets its window wrapped.
        if (this.targetClassName.isEmpty() || !this.targetClassName.equals(activity.getClass().getName())) {
            return;
        }
        Window window2 = activity.getWindow();
        Window.Callback callback = window2.getCallback();
        // A null callback has nothing to wrap. A callback that is already one of these proxies is
        // skipped, so repeated resumes don't nest proxies.
        if (callback == null || this.wrappedCallbacks.contains(callback)) {
            return;
        }
        // The handler keeps the activity weakly, so the proxy does not keep a destroyed activity
        // alive.
        WeakReference weakReference = new WeakReference(activity);
        WindowCallbackHandler handler = new WindowCallbackHandler(weakReference, this);
        // The proxy is defined in the module's class loader and is built over the handler and the
        // original callback.
        Window.Callback callback2 = (Window.Callback) Proxy.newProxyInstance(UiHelpers.class.getClassLoader(), new Class[]{Window.Callback.class}, new CurrentState(3, handler, callback));
        // The proxy is recorded before it is installed, so the next resume recognises it.
        this.wrappedCallbacks.add(callback2);
        window2.setCallback(callback2);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

}
