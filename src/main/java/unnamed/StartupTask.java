/*
 * Task whose kind field picks the work. As a StartupStep, run() with kind 0 registers hooks on two
 * methods of a drawer class, and with any other kind bootstraps the module inside the host
 * application. As an EditorFactory, create() with kind 1 opens a DownloadDocument, and with any
 * other kind wraps one in a StreamCommitter and adds it to a caller's list. The fields are untyped
 * and cast differently per kind, so each caller must pass objects that match the kind it sets.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import io.github.libxposed.api.XposedModule;
import io.github.lorvelin.ModuleEntry;

import java.util.ArrayList;

public final class StartupTask implements StartupStep, EditorFactory {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object application;
    public final Object host;

    /**
     * Sets kind 3, which takes the bootstrap branch of run(): the module entry, a source label,
     * the application and the host class loader.
     */
    public StartupTask(ModuleEntry init, String hexSized, Application header, ClassLoader fixable) {
        kind = 3;
        owner = init;
        value = hexSized;
        application = header;
        host = fixable;
    }

    public DownloadTarget create() {
        switch (kind) {
            default:
                // The ParsedMedia supplies the file name and MIME type, and the committer is added
                // to the caller's list before it is returned.
                final ParsedMedia mediaEntry = (ParsedMedia) value;
                final ArrayList streams = (ArrayList) application;
                final StreamCommitter committer = new StreamCommitter(new DownloadDocument(((MediaDownloadManager) host).context.getContentResolver(), ((FolderGrant) owner).uri, mediaEntry.fileName, mediaEntry.mimeType));
                streams.add(committer);
                return committer;
            case 1:
                final String name = (String) value;
                final CompositeKey key = (CompositeKey) application;
                // Same document as the default branch, but the name comes straight from value and
                // the MIME type from the key's type, with no committer or list.
                return new DownloadDocument(((MediaDownloadManager) host).context.getContentResolver(), ((FolderGrant) owner).uri, name, key.type);
        }
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                final XposedModule module = (ModuleEntry) owner;
                final String source = (String) value;
                final Application application = (Application) this.application;
                final ClassLoader loader = (ClassLoader) host;
                final int default_STAGE = ModuleEntry.DEFAULT_STAGE;
                // This entry and the closing "bootstrap_submitted" entry are logged whether or not
                // the package matches.
                ModuleEntry.logStartup(4, "bootstrap_start", "source=".concat(source), null);
                // All setup below runs only when the application's package name equals this fixed
                // package; otherwise only the two log entries are written.
                if ("com.twitter.android".equals(application.getPackageName())) {
                    Analytics.attach(application);
                    final StorageHelper storageHelper = new StorageHelper(application);
                    // Status map shared by every hook group, the scan UI and discovery; each step
                    // records its outcome under its own key.
                    final StartupStatusMap options3 = new StartupStatusMap();
                    // Four groups run in this order through ModuleHookAction modes 0 to 3, each
                    // under its own group name.
                    HookSupport.runHookGroup(options3, "log_export", new ModuleHookAction(module, 0));
                    HookSupport.runHookGroup(options3, "download_directory", new ModuleHookAction(module, 1));
                    HookSupport.runHookGroup(options3, "extension_documents", new ModuleHookAction(module, 2));
                    HookSupport.runHookGroup(options3, "ui_resources", new ModuleHookAction(module, 3));
                    // Stays null when the scan UI cannot be created. The failure is recorded under
                    // "scan_ui" and logged, startup continues, and null is passed on to discovery.
                    ScanUiController instance = null;
                    try {
                        instance = ScanUiController.getInstance(application, options3);
                    } catch (final Throwable t) {
                        options3.put("scan_ui", "\u626b\u63cf\u5f39\u7a97\u6682\u4e0d\u53ef\u7528\uff1b\u540e\u53f0\u67e5\u627e\u7ee7\u7eed");
                        Analytics.logFailure(5, "discovery", "scan_ui_attach", "ui_unavailable", t);
                    }
                    Analytics.logEvent("startup", "host_prepare", "OBSERVED", "package=" + application.getPackageName());
                    // Fallback version text, used when the package info cannot be read.
                    final String hostVersion = "\u65e0\u6cd5\u8bfb\u53d6\u5bbf\u4e3b\u7248\u672c";
                    String string = hostVersion;
                    boolean booleanValue = false;
                    try {
                        final PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                        // Version text joins the version name and the long version code with " /
                        // ".
                        string = packageInfo.versionName + " / " + packageInfo.getLongVersionCode();
                        try {
                            // The host already bundles the extension, so the enhanced hooks stay off.
                            Class.forName("app.morphe.extension.newx.settings.NewXSettingsHost", false, loader);
                            // The class is looked up through the host's loader without being
                            // initialized. If it is found, the flag is set and a note is appended
                            // to the version text.
                            booleanValue = true;
                            string = string + "\uff08\u5df2\u5185\u7f6e Piko\uff0c\u589e\u5f3a Hook \u505c\u7528\uff09";
                        } catch (final ClassNotFoundException ex) {
                            booleanValue = false;
                        }
                    } catch (final Exception ex2) {
                        // A failure reading package info also leaves the flag false, so discovery
                        // still runs, and the version text falls back to the fixed message.
                        booleanValue = false;
                        Analytics.logFailure(5, "startup", "host_version", hostVersion, ex2);
                        string = hostVersion;
                    }
                    Analytics.logEnvironment(module.getApiVersion(), android.os.Process.myPid(), string, Application.getProcessName());
                    // These groups run after the version text is final because TaskRunnable3
                    // receives it.
                    HookSupport.runHookGroup(options3, "settings_lifecycle", new TaskRunnable3(application, storageHelper, string, options3, 2));
                    HookSupport.runHookGroup(options3, "analytics_lifecycle", new LifecycleHook(application, 0));
                    HookSupport.runHookGroup(options3, "activity_lifecycle", new LifecycleHook(application, 1));
                    HookSupport.runHookGroup(options3, "diagnostics", new DispatchRunnable2(15, application, options3));
                    options3.put("host_version", string);
                    // When the class is present, the map is marked blocked and discovery is
                    // skipped.
                    if (booleanValue) {
                        options3.put("blocked", "true");
                        options3.put("compatibility", "\u5bbf\u4e3b\u5df2\u5185\u7f6e Piko\uff1b\u589e\u5f3a Hook \u505c\u7528\uff0c\u907f\u514d\u91cd\u590d\u4fee\u6539");
                    }
                    else {
                        options3.put("compatibility", "\u7b49\u5f85 DEX \u67e5\u627e\u6216\u6709\u6548\u7f13\u5b58");
                        try {
                            // Discovery starts from the module's APK path (sourceDir). The
                            // consumer receives the status map, scan UI, application, module,
                            // loader, storage helper and version text for use once a result
                            // arrives.
                            CacheDiscovery.resolveHost(application, module.getModuleApplicationInfo().sourceDir, options3, instance, new DiscoveryResultConsumer(options3, instance, application, module, loader, storageHelper, string));
                        }
                        catch (final Throwable t2) {
                            // A discovery failure is written into the map under "discovery" and
                            // logged, so startup still reaches the closing log entry.
                            CommonUtils.putErrorType(t2, "\u67e5\u627e\u542f\u52a8\u5931\u8d25\uff1a", options3, "discovery");
                            Analytics.logFailure(5, "discovery", "prepare", "discovery_failed", t2);
                        }
                    }
                }
                ModuleEntry.logStartup(4, "bootstrap_submitted", "source=".concat(source), null);
                return;
            }
            case 0: {
                final ClassLoader loader = (ClassLoader) host;
                final XposedModule module = (XposedModule) owner;
                final StorageHelper storageHelper = (StorageHelper) value;
                final Context context = (Context) this.application;
                // The two method names share one class, and each has its own JVM descriptor. Each
                // hook is keyed "xai.drawer." plus the name and is registered with the value 50.
                String[] array = {"q", "r"};
                for (int i = 0; i < 2; ++i) {
                    final String s = array[i];
                    XposedHookUtils.registerHook(module, UiHelpers.findMethod(loader, "com.x.main.drawer.a", s, s.equals("q") ? "(Ljava/lang/String;Lcom/x/icons/b;Lkotlin/jvm/functions/Function0;Landroidx/compose/ui/Modifier;Landroidx/compose/runtime/internal/g;Landroidx/compose/runtime/Composer;II)V" : "(Ljava/lang/String;Lcom/x/icons/b;Lkotlin/jvm/functions/Function0;Landroidx/compose/ui/Modifier;ZLandroidx/compose/runtime/internal/g;Landroidx/compose/runtime/internal/g;Landroidx/compose/runtime/Composer;II)V"), "xai.drawer.".concat(s), 50, new HookInterceptor3(0, storageHelper, context));
                }
                return;
            }
        }
    }

    /**
     * The argument order differs from the field order: host comes first and kind comes last.
     */
    public StartupTask(final Object host, final Object owner, final Object value, final Object application, final int kind) {
        this.kind = kind;
        this.host = host;
        this.owner = owner;
        this.value = value;
        this.application = application;
    }
}
