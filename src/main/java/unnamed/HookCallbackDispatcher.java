package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Hooker on the host's legacy settings row composable (title, subtitle, icon, onClick, ...). The
 * first row title seen becomes the anchor: after the anchor row, one more row is composed through
 * the same composable, titled "XAi" with the host version as subtitle and the settings proxy as
 * its click.
 */
public final class HookCallbackDispatcher implements XposedInterface.Hooker {
    public final int kind;
    public final ActivityHookInstaller installer;
    public final Object openSettings;
    private volatile String anchorTitle;

    public HookCallbackDispatcher(int kind, ActivityHookInstaller installer, Object openSettings) {
        this.kind = kind;
        this.installer = installer;
        this.openSettings = openSettings;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = chain.proceed();
        List<Object> args = chain.getArgs();
        if (args.isEmpty() || !(args.get(0) instanceof String) || "XAi".equals(args.get(0))) {
            return result;
        }
        String title = (String) args.get(0);
        if (anchorTitle == null) {
            anchorTitle = title;
        }
        if (!anchorTitle.equals(title)) {
            return result;
        }
        Object[] entry = args.toArray();
        entry[0] = "XAi";
        if (entry.length > 1) {
            entry[1] = installer.label == null ? "" : installer.label;
        }
        if (entry.length > 3) {
            entry[3] = openSettings;
        }
        Method row = (Method) chain.getExecutable();
        row.setAccessible(true);
        row.invoke(chain.getThisObject(), entry);
        StartupStatusMap diagnostics = installer.diagnostics;
        if (diagnostics != null && !"原设置文字行已显示 XAi 入口".equals(diagnostics.get("settings_entry.legacy"))) {
            diagnostics.put("settings_entry.legacy", "原设置文字行已显示 XAi 入口");
        }
        return result;
    }
}
