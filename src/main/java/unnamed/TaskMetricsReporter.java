package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The invocation handler behind a host Function0 proxy: invoking it opens the XAi settings on the
 * activity in front (through the installer), and returns the host's kotlin.Unit.
 */
public final class TaskMetricsReporter implements InvocationHandler {
    public final int kind;
    public final ActivityHookInstaller installer;

    public TaskMetricsReporter(int kind, ActivityHookInstaller installer) {
        this.kind = kind;
        this.installer = installer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "xai settings entry";
            }
        }
        if ("invoke".equals(method.getName())) {
            try {
                installer.refreshForegroundActivity();
            } catch (Throwable error) {
                Analytics.report(5, "settings_entry", "open_settings", "open_failed", error);
            }
        }
        return hostUnit(proxy.getClass().getClassLoader());
    }

    /** kotlin.Unit.INSTANCE as the host's loader sees it; null when it has none. */
    static Object hostUnit(ClassLoader loader) {
        try {
            return Class.forName("kotlin.Unit", true, loader).getField("INSTANCE").get(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
