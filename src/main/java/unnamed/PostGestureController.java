/*
 * Adds configurable long-press and double-tap actions to posts in a hooked app's Compose UI. The
 * constructor resolves reflective targets, loads the settings and creates a Compose mutable state
 * that holds a config summary. reloadConfig writes a fresh summary into that state each time the
 * settings change. registerHooks installs GestureHooker instances, each told by a mode number
 * which hook body to run, on post rendering, layout, pointer input, click and current-user
 * methods. attachInteractiveBounds wraps a post modifier in a proxied layout node that records
 * bounds for that post's binding. Chosen actions go through dispatchAction. Pausing, stopping or
 * destroying any activity resets every tracked touch tracker on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PostGestureController implements Application.ActivityLifecycleCallbacks {
    /**
     * Lets flushBindings move itself onto the main thread when it is called from another thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final StorageHelper preferences;
    public final StartupStatusMap logger;
    public final ClassLoader classLoader;
    public final ActivityTracker rowBinder;
    public final ReflectionBridge menuBinder;
    public final MediaDownloadManager settingsBinder;
    public final ComposeReflectionCache hookTargets;
    public final ThreadLocal activeState = new ThreadLocal<>();
    public final android.util.LruCache firstCache = new android.util.LruCache(11);
    public final android.util.LruCache secondCache = new android.util.LruCache(11);
    public final android.util.LruCache thirdCache = new android.util.LruCache(11);
    /**
     * Maps weakly held keys to TouchGestureTracker values, so an entry disappears once its key is
     * no longer reachable; iteration locks the map itself.
     */
    public final WeakHashMap activeBindings = new WeakHashMap<>();
    public final Object host;
    public final ControllerCallback hostCallback;
    /**
     * Null after a reload that failed validation, so readers must handle a missing config.
     */
    public volatile GestureConfig config;
    /**
     * Empty until the first reload, "invalid" after a failed one, and otherwise the colon-joined
     * form from summarizeConfig.
     */
    public volatile String configSummary = "";
    public volatile String runtimeStatus = "";
    /** Reads the gesture settings again when a setting changes; held here as the store holds it weakly. */
    public final SharedPreferences.OnSharedPreferenceChangeListener settingsListener = (prefs, key) -> reloadConfig();

    public PostGestureController(Application application, ClassLoader classLoader, StorageHelper preferences, StartupStatusMap logger) throws ReflectiveOperationException {
        this.preferences = preferences;
        this.logger = logger;
        this.classLoader = classLoader;
        rowBinder = ActivityTracker.get(application);
        menuBinder = new ReflectionBridge(classLoader);
        settingsBinder = new MediaDownloadManager(application, preferences);
        hookTargets = new ComposeReflectionCache(classLoader);
        // This must run before host is created, because the state below is seeded with the summary
        // computed here; host is still null at this point, so reloadConfig stops before pushing
        // the value.
        reloadConfig();
        // The reflective method is called with a null receiver, as a static call, and the current
        // summary as the state's initial value.
        host = hookTargets.mutableStateOf.invoke(null, configSummary);
        hostCallback = new ControllerCallback(2, this);
    }

    public final void registerHooks(XposedModule module, ArrayList scopes) {
        // Every hook uses priority 50 and a distinct tag, and each returned handle is added to
        // scopes so the caller keeps them all.
        scopes.add(XposedHookUtils.registerHook(module, hookTargets.postItemComposable, "xai.gesture.post_binding", 50, new GestureHooker(this, 2)));
        scopes.add(XposedHookUtils.registerHook(module, hookTargets.postItemRenderer, "xai.gesture.post_copy", 50, new GestureHooker(this, 3)));
        Method composeLayout = hookTargets.composeLayout;
        scopes.add(XposedHookUtils.registerHook(module, composeLayout, "xai.gesture.available_post_row", 50, new GestureHooker(this, 4)));
        scopes.add(XposedHookUtils.registerHook(module, hookTargets.pointerInputModifier, "xai.gesture.row_pointer", 50, new GestureHooker(this, 5)));
        scopes.add(XposedHookUtils.registerHook(module, hookTargets.clickableModifier, "xai.gesture.row_click", 50, new GestureHooker(this, 6)));
        // Each method in clickableModifiers gets its own hook, and the method name is appended to
        // the tag so the tags stay distinct.
        for (Method method : hookTargets.clickableModifiers) {
            scopes.add(XposedHookUtils.registerHook(module, method, "xai.gesture.interactive_bounds." + method.getName(), 50, new GestureHooker(this, 7)));
        }
        scopes.add(XposedHookUtils.registerHook(module, hookTargets.getCurrentUser, "xai.gesture.current_account", 50, new GestureHooker(this, 0)));
        scopes.add(XposedHookUtils.registerHook(module, hookTargets.setCurrentUser, "xai.gesture.account_switch", 50, new GestureHooker(this, 1)));
        XposedHookUtils.recordDeoptimization(module, composeLayout, "gesture.available_post", logger);
    }

    /**
     * Each call adds a new GestureTarget to the binding's bounds list and registers it with the
     * tracker if there is one. It then returns the layout modifier built from intrinsic and a
     * proxy that implements the layout modifier interface through DispatchingInvocationHandler
     * mode 0. On any reflective or runtime failure it reports the failure and returns intrinsic
     * unchanged, which keeps the original touch handling; a record already added stays in the
     * list.
     */
    public final Object attachInteractiveBounds(PostBinding binding, Object intrinsic) {
        try {
            GestureTarget record = new GestureTarget();
            binding.boundsList.add(record);
            TouchGestureTracker tracker = binding.tracker;
            if (tracker != null) {
                tracker.register(record);
            }
            Class<?> nodeClass = hookTargets.layoutModifierInterface;
            Object callback = Proxy.newProxyInstance(
                nodeClass.getClassLoader(),
                new Class<?>[]{nodeClass},
                new DispatchingInvocationHandler(0, this, record)
            );
            return hookTargets.layoutModifier.invoke(null, intrinsic, callback);
        } catch (ReflectiveOperationException | RuntimeException exception) {
            reportUnavailable("interactive_bounds");
            return intrinsic;
        }
    }

    /**
     * Runs the action chosen for a post, and action must be one of the ACTION_IDS values. "menu"
     * opens a sheet and passes it flags for which entries apply: download needs media and a
     * download action, copy text needs non-blank text, copy link needs a non-blank link, and
     * translate needs text that AppUtils accepts plus a translate action.
     */
    public static void dispatchAction(PostGestureController controller, Activity activity, ShareMenuData post, String action) {
        switch (action) {
            case "menu" -> {
                String text = (String) post.text;
                boolean hasDownload = post.hasMedia && (Runnable) post.downloadAction != null;
                boolean hasCopyText = !StringSearch.isBlank(text);
                boolean hasCopyLink = !StringSearch.isBlank((String) post.link);
                boolean hasTranslate = AppUtils.isValidText(text) && (Runnable) post.translateAction != null;

                Cancellable sheet = new Cancellable(activity, new DeferredInitTask(2));
                GestureMenuContent content = new GestureMenuContent(post, hasDownload, new AtomicBoolean(false), activity, hasCopyText, hasCopyLink, hasTranslate, true);
                sheet.setContent(new ComposableLambda(706284828, true, content));
            }
            case "download" -> {
                Runnable download = (Runnable) post.downloadAction;
                // A missing download action shows a toast instead of failing.
                if (download != null) download.run();
                else showToast(activity, "此帖当前没有可用下载来源。");
            }
            case "copy_text" ->
                copyText(activity, (String) post.text);
            case "copy_link" ->
                copyText(activity, (String) post.link);
            case "translate" -> {
                Runnable translate = (Runnable) post.translateAction;
                if (translate != null) translate.run();
                else showToast(activity, "此帖正文不可用于 AI 翻译。");
            }
            case "settings" ->
                ((DispatchRunnable2) post.settingsAction).run();
            // GestureConfig rejects unknown ids, so only a caller passing an id that skipped that
            // check reaches this branch.
            default ->
                Logger.failArgument("Unknown gesture action");
        }
    }

    public static void copyText(Activity activity, String text) {
        // Text that is empty or whitespace only, checked per code point, gives a toast and leaves
        // the clipboard untouched.
        if (!text.codePoints().anyMatch(cp -> !Character.isWhitespace(cp))) {
            showToast(activity, "此帖没有可复制内容。");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData data = ClipData.newPlainText("XAi", text);
            clipboard.setPrimaryClip(data);
        } else {
            Logger.failState("Clipboard unavailable");
        }
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isTouchExplorationActive(Activity activity) {
        AccessibilityManager accessibility = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Reports false when the accessibility service is unavailable.
        return accessibility != null && accessibility.isTouchExplorationEnabled();
    }

    /**
     * Rebuilds the config from every stored preference; any RuntimeException from validation sets
     * config to null and the summary to "invalid". The summary is then written into the Compose
     * state created in the constructor. A summary looks like "true:false:menu:copy_link:12".
     */
    public final void reloadConfig() {
        try {
            config = new GestureConfig(((SharedPreferences) preferences.sharedPreferences).getAll());
            configSummary = summarizeConfig(config);
        } catch (RuntimeException exception) {
            config = null;
            configSummary = "invalid";
        }
        Object current = host;
        // host is null only during the reload called from the constructor.
        if (current == null) return;
        try {
            // A failed write is reported, but config and configSummary keep their new values.
            hookTargets.stateSetValue.invoke(current, configSummary);
        } catch (ReflectiveOperationException | RuntimeException exception) {
            reportUnavailable("configuration_invalidation");
        }
    }

    public static String summarizeConfig(GestureConfig config) {
        return config.longPressEnabled + ":"
            + config.doubleTapEnabled + ":"
            + config.longPressAction + ":"
            + config.doubleTapAction + ":"
            + config.blankWidthDp;
    }

    public final void flushBindings() {
        // When called off the main thread it posts itself to the main looper and returns, so
        // resets always happen on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::flushBindings);
            return;
        }
        // Holds the map's monitor while iterating, because WeakHashMap is not synchronized.
        synchronized (activeBindings) {
            for (TouchGestureTracker tracker : (Collection<TouchGestureTracker>) activeBindings.values()) {
                tracker.reset();
            }
        }
    }

    /**
     * Pause, stop and destroy all reset the trackers, and the other lifecycle callbacks below do
     * nothing.
     */
    @Override
    public final void onActivityStopped(Activity activity) {
        flushBindings();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        flushBindings();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        flushBindings();
    }

    // Object methods of the bound post gesture callback proxy
    public static Object invokeHostCallback(Object proxy, Method method, Object[] args) {
        // equals and hashCode use the proxy's identity and toString returns a fixed label; any
        // other method name throws UnsupportedOperationException.
        return switch (method.getName()) {
            case "equals" -> proxy == args[0];
            case "hashCode" -> System.identityHashCode(proxy);
            case "toString" -> "XAi bound post gesture callback";
            default -> throw new UnsupportedOperationException("Unexpected host callback");
        };
    }

    /**
     * Writes a fixed status message under "gesture.runtime" and records an UNAVAILABLE analytics
     * event named after the feature. Callers then fall back to the untouched original value.
     */
    public final void reportUnavailable(String feature) {
        logger.put(
            "gesture.runtime",
            "本次帖子缺少可靠绑定或布局，保留原触摸"
        );
        Analytics.record(
            "post_gesture",
            feature,
            "UNAVAILABLE",
            "native_sequence_preserved=true"
        );
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
