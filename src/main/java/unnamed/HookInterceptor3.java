package unnamed;

import android.content.Context;

import io.github.libxposed.api.XposedInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * Drawer row hooker: a drawer item whose title (argument 0) equals the current-language text of a
 * string resource named in "drawer_hidden" is not composed. Unknown resource names match nothing.
 */
public final class HookInterceptor3 implements XposedInterface.Hooker {
    public final int kind;
    public final StorageHelper prefs;
    public final Context context;

    public HookInterceptor3(int kind, StorageHelper prefs, Context context) {
        this.kind = kind;
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        Set hidden = HookInterceptor.parseNames(prefs.getString2("drawer_hidden"));
        Object title = chain.getArg(0);
        if (hidden.isEmpty() || !(title instanceof String)) return chain.proceed();
        if (hiddenTitles(hidden).contains(title)) {
            // The row's composable is skipped entirely; it returns void.
            return null;
        }
        return chain.proceed();
    }

    /** The titles of the hidden resource names in the host's current language. */
    public final Set hiddenTitles(Set names) {
        HashSet titles = new HashSet();
        for (Object name : names) {
            int id = context.getResources().getIdentifier((String) name, "string", context.getPackageName());
            if (id == 0) continue;
            try {
                titles.add(context.getString(id));
            } catch (RuntimeException ignored) {
                // A resource that cannot be read hides nothing.
            }
        }
        return titles;
    }
}
