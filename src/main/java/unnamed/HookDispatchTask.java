package unnamed;

import android.app.Application;

import io.github.libxposed.api.XposedModule;

/**
 * The "settings_entry" startup group: starts the activity tracker that serves the XAi settings
 * entry (triple tap on the title), then hooks the host's legacy and modern settings rows. A row
 * kind the host lacks is only noted in the status.
 */
public final class HookDispatchTask implements Runnable {
    public final XposedModule module;
    public final Application application;
    public final ClassLoader classLoader;
    public final StorageHelper storage;
    public final String label;
    public final StartupStatusMap status;

    public HookDispatchTask(XposedModule module, Application application, ClassLoader classLoader, StorageHelper storage, String label, StartupStatusMap status) {
        this.module = module;
        this.application = application;
        this.classLoader = classLoader;
        this.storage = storage;
        this.label = label;
        this.status = status;
    }

    @Override
    public void run() {
        UiHelpers.initLifecycleTracker(application, storage, label, status);
        ActivityHookInstaller installer = UiHelpers.tracker;
        if (installer == null) {
            throw new IllegalStateException("settings entry tracker missing");
        }
        boolean installed = false;
        try {
            installer.installLegacyEntryHook(module, classLoader);
            installed = true;
        } catch (Throwable error) {
            status.put("settings_entry.legacy", "原设置文字行未匹配：" + error.getClass().getSimpleName());
            Analytics.logFailure(5, "settings_entry", "legacy_install", "contract_unavailable", error);
        }
        try {
            installer.installModernEntryHook(module, classLoader);
            installed = true;
        } catch (Throwable error) {
            status.put("settings_entry.modern", "原设置行未匹配：" + error.getClass().getSimpleName());
            Analytics.logFailure(5, "settings_entry", "modern_install", "contract_unavailable", error);
        }
        Analytics.logEvent("settings_entry", "install", installed ? "REGISTERED" : "UNAVAILABLE", "label=" + label);
    }
}
