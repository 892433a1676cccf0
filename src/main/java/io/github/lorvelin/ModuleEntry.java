package io.github.lorvelin;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.util.Log;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Analytics;
import unnamed.ModuleEntryHooker;
import unnamed.StartupTask;

/**
 * The class LSPosed loads inside X. When X's package loads it hooks Application.attach (after the
 * call) and Instrumentation.callApplicationOnCreate (before the call); whichever runs first hands
 * the Application to bootstrapApplication, which runs the StartupTask once per process.
 */
public class ModuleEntry extends XposedModule {
    /** The stage the startup hooks are installed at. */
    public static final int DEFAULT_STAGE = 0;
    /** Tag of the startup lines in the system log. */
    public static final String TAG = "XAI";
    static final String HOST_PACKAGE = "com.twitter.android";

    private final AtomicBoolean bootstrapped = new AtomicBoolean();
    private volatile ClassLoader hostClassLoader;

    /**
     * Writes one startup line to the system log and the journal. priority is an android.util.Log
     * priority; with an error the line is logged as a failure.
     */
    public static void logStartup(int priority, String stage, String detail, Throwable error) {
        String text = detail == null ? "" : detail;
        try {
            Log.println(priority, TAG, error == null ? stage + ": " + text : stage + ": " + text + "\n" + Log.getStackTraceString(error));
        } catch (Throwable ignored) {
        }
        if (error != null) {
            Analytics.report(priority, "startup", stage, text, error);
        } else {
            Analytics.logEvent("startup", stage, "OBSERVED", text);
        }
    }

    @Override
    public void onPackageLoaded(PackageLoadedParam param) {
        super.onPackageLoaded(param);
        String packageName = param.getPackageName();
        if (!HOST_PACKAGE.equals(packageName)) {
            logStartup(Log.INFO, "package_skipped", "package=" + packageName, null);
            return;
        }
        hostClassLoader = param.getClassLoader();
        logStartup(Log.INFO, "package_loaded", "package=" + packageName + " api=" + getApiVersion(), null);
        try {
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            hook(attach).setId("xai.startup.application_attach").setPriority(50)
                    .setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE)
                    .intercept(new ModuleEntryHooker(this, 0));
        } catch (Throwable t) {
            logStartup(Log.WARN, "hook_application_attach", "hook_failed", t);
        }
        try {
            Method onCreate = Instrumentation.class.getDeclaredMethod("callApplicationOnCreate", Application.class);
            hook(onCreate).setId("xai.startup.instrumentation_on_create").setPriority(50)
                    .setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE)
                    .intercept(new ModuleEntryHooker(this, 1));
        } catch (Throwable t) {
            logStartup(Log.WARN, "hook_instrumentation_on_create", "hook_failed", t);
        }
    }

    /** Runs the module's bootstrap for this Application, the first time only; source names the hook. */
    public void bootstrapApplication(Application application, String source) {
        if (application == null || !bootstrapped.compareAndSet(false, true)) {
            return;
        }
        ClassLoader loader = hostClassLoader;
        if (loader == null) {
            loader = application.getClassLoader();
        }
        try {
            new StartupTask(this, source, application, loader).run();
        } catch (Throwable t) {
            logStartup(Log.ERROR, "bootstrap_failed", "source=" + source, t);
        }
    }
}
