package unnamed;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Home tab restore hook: when the host builds its page list, the current account is recorded as
 * the owner's scope and, if a page was saved for that account (HomeTabSaveHook), its position is
 * put into the host's pending page replacement so the home screen opens on it. Unknown or missing
 * pages keep the host's choice; any mismatch is reported once.
 */
public final class HomeTabRestoreHook implements XposedInterface.Hooker {
    public final StorageHelper storage;
    public final Field pendingReplacement;
    public final Field restoreFlags;
    public final Map scopes;
    public final Class pinnedHost;
    public final Field hostPinnedField;
    public final Class hostPage;
    public final Field hostComponent;
    public final Method routeIdMethod;
    public final Method findIdSafely;
    public final Field identifiabilityAccessor;
    public final StartupStatusMap status;
    public final XposedModule module;
    public final AtomicBoolean adapterFailed;

    public HomeTabRestoreHook(StorageHelper storage, Field pendingReplacement, Field restoreFlags, Map scopes, Class pinnedHost, Field hostPinnedField, Class hostPage, Field hostComponent, Method routeIdMethod, Method findIdSafely, Field identifiabilityAccessor, StartupStatusMap status, XposedModule module, AtomicBoolean adapterFailed) {
        this.storage = storage;
        this.pendingReplacement = pendingReplacement;
        this.restoreFlags = restoreFlags;
        this.scopes = scopes;
        this.pinnedHost = pinnedHost;
        this.hostPinnedField = hostPinnedField;
        this.hostPage = hostPage;
        this.hostComponent = hostComponent;
        this.routeIdMethod = routeIdMethod;
        this.findIdSafely = findIdSafely;
        this.identifiabilityAccessor = identifiabilityAccessor;
        this.status = status;
        this.module = module;
        this.adapterFailed = adapterFailed;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object owner = chain.getThisObject();
        try {
            Object account = findIdSafely.invoke(null, identifiabilityAccessor.get(owner), 0);
            if (account == null) return chain.proceed();
            String scope = String.valueOf(account);
            scopes.put(owner, scope);
            String saved = storage.getString2(HomeTabSaveHook.KEY_PREFIX + scope);
            Object arg = chain.getArg(0);
            if (!saved.isEmpty() && arg instanceof List) {
                List pages = (List) arg;
                for (int i = 0; i < pages.size(); i++) {
                    String id = HomeTabSaveHook.routeId(pages.get(i), pinnedHost, hostPinnedField, hostPage, hostComponent, routeIdMethod);
                    if (saved.equals(id)) {
                        Object flags = restoreFlags.get(owner);
                        if (flags != null) {
                            pendingReplacement.set(flags, pendingReplacement.getType() == int.class ? (Object) i : Integer.valueOf(i));
                        }
                        break;
                    }
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            TimelineHooks.reportAdapterFailure(status, adapterFailed, "home_tab", e);
        }
        return chain.proceed();
    }
}
