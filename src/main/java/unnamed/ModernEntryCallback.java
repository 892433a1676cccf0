package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Hooker on the constructor of the host's modern settings row (title text, subtitle text, icon,
 * ..., onClick, ...). The first row titled by a resource text confirms in the diagnostics that the
 * modern settings page was reached, with the text id of its title. No XAi row is placed on this
 * page: no member of the host's page that holds its rows is known, so a row built here would be
 * held by nothing; the triple tap and the legacy settings row open the XAi settings.
 */
public final class ModernEntryCallback implements XposedInterface.Hooker {
    public final ActivityHookInstaller installer;
    public final Class resourceTextClass;
    public final Field textIdField;
    private volatile boolean seen;

    public ModernEntryCallback(ActivityHookInstaller installer, Class resourceTextClass, Field textIdField) {
        this.installer = installer;
        this.resourceTextClass = resourceTextClass;
        this.textIdField = textIdField;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        List<Object> args = chain.getArgs();
        Object title = args.isEmpty() ? null : args.get(0);
        if (!seen && title != null && resourceTextClass.isInstance(title)) {
            seen = true;
            textIdField.setAccessible(true);
            int textId = textIdField.getInt(title);
            StartupStatusMap diagnostics = installer.diagnostics;
            if (diagnostics != null) {
                diagnostics.put("settings_entry.modern", "原设置行已构建（首行文字 ID " + textId + "）");
            }
        }
        return chain.proceed();
    }
}
