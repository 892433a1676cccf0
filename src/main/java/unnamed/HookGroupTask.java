package unnamed;

import android.content.Context;

import io.github.libxposed.api.XposedModule;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One hook group that HookSupport.installHookGroups runs through runHookGroup once DEX discovery is
 * ready; kind picks the group and its installer. Kinds built with a context: 0 timeline_behavior
 * (deep links, home tab save/restore, refresh control: TimelineHooks), 6 timeline, 9 navigation
 * (home and profile tabs: TabHookRegistrar; the drawer: StartupTask kind 0), 11 appearance. Kinds
 * built without one: 1 local_capabilities, 2 playback, 3 network, 4 ad_views, 5 accent_color,
 * 7 browser, 8 features, 10 reply_sort, 12 canonical. A group whose installer is not in this build
 * fails, and runHookGroup records it as isolated.
 */
public final class HookGroupTask implements Runnable {
    public final int kind;
    public final XposedModule module;
    /** Null for the groups built without a context. */
    public final Context context;
    public final ClassLoader classLoader;
    public final StorageHelper settings;
    public final StartupStatusMap warnings;

    public HookGroupTask(XposedModule module, Context context, ClassLoader classLoader, StorageHelper settings, StartupStatusMap warnings, int kind) {
        this.kind = kind;
        this.module = module;
        this.context = context;
        this.classLoader = classLoader;
        this.settings = settings;
        this.warnings = warnings;
    }

    public HookGroupTask(int kind, StorageHelper settings, StartupStatusMap warnings, XposedModule module, ClassLoader classLoader) {
        this(module, null, classLoader, settings, warnings, kind);
    }

    @Override
    public void run() {
        try {
            install();
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    private void install() throws ReflectiveOperationException {
        switch (kind) {
            case 0: {
                // The deep-link hooks move this deadline; the refresh hooks keep a deep-linked
                // timeline from refreshing while it is in the future.
                AtomicLong pendingDeepLink = new AtomicLong();
                TimelineHooks.hookDeepLinks(module, classLoader, pendingDeepLink);
                TimelineHooks.hookHomeTabs(module, classLoader, settings, warnings);
                TimelineHooks.hookRefreshEvents(module, classLoader, settings, warnings, pendingDeepLink);
                return;
            }
            case 9:
                // Each tab area is installed and recorded on its own, so one missing contract
                // leaves the other in place.
                HookInstaller3.installHook(warnings, "home_tabs", new TabHookRegistrar(0, settings, warnings, module, classLoader));
                HookInstaller3.installHook(warnings, "profile_tabs", new TabHookRegistrar(1, settings, warnings, module, classLoader));
                new StartupTask(classLoader, module, settings, context, 0).run();
                warnings.put("navigation", "首页/个人页标签与侧边栏 Hook 已安装，待真机验证");
                return;
            default:
                throw new IllegalStateException("Hook group " + kind + ": installer not available in this build");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
