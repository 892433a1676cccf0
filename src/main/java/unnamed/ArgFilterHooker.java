/*
 * Rewrites one argument of a hooked call before it proceeds, and only while a stored boolean
 * setting is on. Mode 0 swaps a String argument for its mapped value in
 * UrlAliasCache.canonicalUrls. Any other mode swaps a non-empty List argument for an empty
 * ArrayList. In every other case the call proceeds with its original arguments.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ArgFilterHooker implements XposedInterface.Hooker {
    public final int argIndex;
    public final int mode;
    public final StorageHelper settings;

    /**
     * Argument order is storage, then argument index, then mode.
     */
    public ArgFilterHooker(StorageHelper storageHelper, int i, int i2) {
        this.mode = i2;
        this.settings = storageHelper;
        this.argIndex = i;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        switch (this.mode) {
            case 0:
                StorageHelper prefs = this.settings;
                int i = this.argIndex;
                if (prefs.getBoolean2("use_canonical_urls")) {
                    Object arg = chain.getArg(i);
                    if (arg instanceof String) {
                        String url = (String) arg;
                        LinkedHashMap aliases = UrlAliasCache.canonicalUrls;
                        String canonical;
                        // LinkedHashMap is not thread-safe, so the lookup holds the shared map's
                        // monitor.
                        synchronized (aliases) {
                            canonical = (String) aliases.get(url);
                        }
                        if (canonical != null) {
                            // The arguments are copied to a fresh array, and only the copy's slot
                            // at the index is replaced.
                            Object[] array = chain.getArgs().toArray();
                            array[i] = canonical;
                            return chain.proceed(array);
                        }
                    }
                }
                return chain.proceed();
            default:
                StorageHelper filterConfig = this.settings;
                int argIndex = this.argIndex;
                if (filterConfig.getBoolean2("hide_recommended_users")) {
                    Object arg2 = chain.getArg(argIndex);
                    // An empty list is left as it is, so no copy is made when there is nothing to
                    // hide.
                    if ((arg2 instanceof List) && !((List) arg2).isEmpty()) {
                        Object[] args = chain.getArgs().toArray();
                        args[argIndex] = new ArrayList();
                        return chain.proceed(args);
                    }
                }
                return chain.proceed();
        }
    }
}
