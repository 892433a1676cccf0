package unnamed;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Home tab selection hook: after the host switches page, the selected page's route id is saved
 * for the current account (scope from HomeTabRestoreHook), so the next start can return to it.
 * Route ids are "pinned:<timeline id>" for pinned timelines and "page:<component>" for the fixed
 * pages. Any mismatch keeps the host behaviour and is reported once.
 */
public final class HomeTabSaveHook implements XposedInterface.Hooker {
    public static final String KEY_PREFIX = "home_tab_last.";

    public final StorageHelper storage;
    public final Method awaitTermination;
    public final Field pagerRef;
    public final Field pagesField;
    public final Field pendingReplacement;
    public final Field restoreFlags;
    public final Map scopes;
    public final Method getSelectedPage;
    public final Class pinnedHost;
    public final Field hostPinnedField;
    public final Class hostPage;
    public final Field hostComponent;
    public final Method routeIdMethod;
    public final XposedModule module;
    public final StartupStatusMap status;
    public final AtomicBoolean adapterFailed;

    public HomeTabSaveHook(StorageHelper storage, Method awaitTermination, Field pagerRef, Field pagesField, Field pendingReplacement, Field restoreFlags, Map scopes, Method getSelectedPage, Class pinnedHost, Field hostPinnedField, Class hostPage, Field hostComponent, Method routeIdMethod, XposedModule module, StartupStatusMap status, AtomicBoolean adapterFailed) {
        this.storage = storage;
        this.awaitTermination = awaitTermination;
        this.pagerRef = pagerRef;
        this.pagesField = pagesField;
        this.pendingReplacement = pendingReplacement;
        this.restoreFlags = restoreFlags;
        this.scopes = scopes;
        this.getSelectedPage = getSelectedPage;
        this.pinnedHost = pinnedHost;
        this.hostPinnedField = hostPinnedField;
        this.hostPage = hostPage;
        this.hostComponent = hostComponent;
        this.routeIdMethod = routeIdMethod;
        this.module = module;
        this.status = status;
        this.adapterFailed = adapterFailed;
    }

    /** The route id of a page configuration, or null for pages that are not remembered. */
    public static String routeId(Object config, Class pinnedHost, Field hostPinnedField, Class hostPage, Field hostComponent, Method routeIdMethod) throws ReflectiveOperationException {
        if (pinnedHost.isInstance(config)) {
            Object id = routeIdMethod.invoke(hostPinnedField.get(config));
            return id == null ? null : "pinned:" + id;
        }
        if (hostPage.isInstance(config)) {
            Object component = hostComponent.get(config);
            if (component == null) return null;
            return "page:" + (component instanceof Enum ? ((Enum) component).name() : component.toString());
        }
        return null;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = chain.proceed();
        Object owner = chain.getThisObject();
        Object scope = scopes.get(owner);
        if (scope == null) return result;
        try {
            Object pages = awaitTermination.invoke(pagerRef.get(owner));
            List items = (List) pagesField.get(pages);
            int selected = (Integer) chain.getArg(1);
            if (selected >= 0 && selected < items.size()) {
                String id = routeId(getSelectedPage.invoke(items.get(selected)), pinnedHost, hostPinnedField, hostPage, hostComponent, routeIdMethod);
                if (id != null) {
                    storage.putString2(KEY_PREFIX + scope, id);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            TimelineHooks.reportAdapterFailure(status, adapterFailed, "home_tab", e);
        }
        return result;
    }
}
