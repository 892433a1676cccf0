package unnamed;

import android.content.Context;

import io.github.libxposed.api.XposedModule;

/**
 * The "share" hook group: installs the share link getters and the share sheet intent hook
 * (HookInstaller.run) in X's class loader, and records the group's status. It runs after the
 * custom_font group, which sets HookSupport.appContext.
 */
public final class ShareHookTask implements Runnable {
    public final XposedModule module;
    public final StorageHelper settings;
    public final StartupStatusMap warnings;
    public final int kind;

    public ShareHookTask(XposedModule module, StorageHelper settings, StartupStatusMap warnings, int kind) {
        this.module = module;
        this.settings = settings;
        this.warnings = warnings;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = HookSupport.appContext;
        if (context == null) {
            throw new IllegalStateException("Host context unavailable");
        }
        new HookInstaller(context.getClassLoader(), module, settings, kind).run();
        warnings.put("share", "分享链接域名改写 Hook 已安装");
    }
}
