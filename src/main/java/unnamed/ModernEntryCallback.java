package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Hooker on the constructor of the host's modern settings row (title text, subtitle text, icon,
 * ..., onClick, ...). The text id of the first row titled by a resource text becomes the anchor:
 * after each anchor row, one more row is built through the same constructor, titled "XAi" (a plain
 * text built by textConstructor) with the host version as subtitle. A row whose title is a plain
 * text reading "XAi" gets the settings proxy as its click; the first row built confirms in the
 * diagnostics that the modern settings page was reached, with the text id of its title.
 */
public final class ModernEntryCallback implements XposedInterface.Hooker {
    public final ActivityHookInstaller installer;
    public final Class resourceTextClass;
    public final Field textIdField;
    public final Constructor textConstructor;
    public final Object openSettings;
    private volatile boolean seen;
    private volatile Integer anchorTextId;

    public ModernEntryCallback(ActivityHookInstaller installer, Class resourceTextClass, Field textIdField, Constructor textConstructor, Object openSettings) {
        this.installer = installer;
        this.resourceTextClass = resourceTextClass;
        this.textIdField = textIdField;
        this.textConstructor = textConstructor;
        this.openSettings = openSettings;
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
        if (title != null && args.size() > 5 && textConstructor.getDeclaringClass().isInstance(title)
                && "XAi".equals(String.valueOf(firstString(title)))) {
            Object[] wired = args.toArray();
            wired[5] = openSettings;
            return chain.proceed(wired);
        }
        Object built = chain.proceed();
        if (title != null && args.size() > 5 && resourceTextClass.isInstance(title)) {
            int textId = textIdField.getInt(title);
            if (anchorTextId == null) {
                anchorTextId = textId;
            }
            if (anchorTextId == textId) {
                Object[] entry = args.toArray();
                entry[0] = textConstructor.newInstance("XAi");
                entry[1] = textConstructor.newInstance(installer.label == null ? "" : installer.label);
                entry[5] = openSettings;
                Constructor row = (Constructor) chain.getExecutable();
                row.setAccessible(true);
                row.newInstance(entry);
            }
        }
        return built;
    }

    /** The first String field of a plain text, which holds its text. */
    private static String firstString(Object text) throws IllegalAccessException {
        for (Field field : text.getClass().getDeclaredFields()) {
            if (field.getType() == String.class && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                return (String) field.get(text);
            }
        }
        return null;
    }
}
