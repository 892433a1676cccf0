package unnamed;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Installs one pair of hooks per tab area. tabIndex 0 targets the home tabs; every other value
 * targets the profile tabs.
 */
public final class TabHookRegistrar implements HookInstaller2 {
    public final ClassLoader classLoader;
    public final XposedModule module;
    public final StorageHelper owner;
    public final StartupStatusMap scope;
    public final int tabIndex;

    public TabHookRegistrar(int i, StorageHelper storageHelper, StartupStatusMap startupStatusMap, XposedModule xposedModule, ClassLoader classLoader) {
        this.tabIndex = i;
        this.classLoader = classLoader;
        this.module = xposedModule;
        this.owner = storageHelper;
        this.scope = startupStatusMap;
    }

    @Override // unnamed.HookInstaller2
    public final XposedInterface.HookHandle run() throws NoSuchMethodException {
        switch (this.tabIndex) {
            case 0:
                // The descriptor string has to match the host constructor's full parameter list
                // exactly, or the lookup finds nothing.
                Constructor constructorFindConstructor = UiHelpers.findConstructor(this.classLoader, "com.x.home.tabbed.p", "(Lcom/arkivanov/decompose/e;Lcom/x/navigation/go;Lcom/x/profilepicture/a;Lcom/x/models/f6;Lcom/x/navigation/aa;Ljava/lang/String;Lcom/x/navigation/gd;Lcom/x/home/foryou/s;Lcom/x/home/following/i;Lcom/x/home/subscribed/b;Lcom/x/urt/generictimeline/a;Lcom/x/list/detail/j;Lcom/x/communities/impl/detail/f0;Lcom/x/repositories/home/w;Lcom/x/urt/h;Lcom/x/home/upsell/a;Landroidx/compose/foundation/text/input/internal/h;Lcom/bumptech/glide/j;Lcom/x/composer/fab/g;Lcom/x/clock/c;Lcom/x/featureswitches/FeatureSwitchesRepository;Lcom/x/utils/n;Lcom/x/utils/o;Lkotlin/coroutines/CoroutineContext;Lcom/x/home/y0;Lcom/x/home/tabbed/t;Lcom/x/repositories/pinnedtimelines/h;Lcom/x/repositories/pinnedtimelines/b;Lcom/x/inappnotification/api/j;Lcom/x/repositories/profile/d;Lcom/x/home/analytics/a;Lcom/x/home/fs/a;Lcom/x/spaces/y;Lcom/x/spaces/ui/home/c;Lcom/x/subscriptions/n;Lcom/x/premiummanagement/paywall/repository/a0;Lcom/x/performance/f;Lcom/x/repositories/badgecount/b;Lcom/x/urt/linger/s0;)V");
                XposedModule xposedModule = this.module;
                // The factory hook goes in first and its handle is discarded. Only the scope
                // hook's handle reaches the caller, so the caller cannot remove the factory hook
                // through it.
                XposedHookUtils.registerHook(xposedModule, UiHelpers.findMethod(this.classLoader, "com.x.models.cards.x4", "B", "([Ljava/lang/Object;)Lkotlinx/collections/immutable/implementations/immutableList/a;"), "xai.home.tabs.factory", 50, new HookInterceptor(this.owner, 17));
                // The tab factory hook only acts while the home screen constructor is running.
                XposedInterface.HookHandle homeScopeHandle = XposedHookUtils.registerHook(xposedModule, constructorFindConstructor, "xai.scope.".concat("home"), 50, new ReentrantHookGuard(HookInstaller3.installGuard, 0));
                // The scope constructor is recorded under "home_tabs" in the startup status map.
                XposedHookUtils.recordDeoptimization(xposedModule, constructorFindConstructor, "home_tabs", this.scope);
                return homeScopeHandle;
            default:
                Method methodFindMethod2 = UiHelpers.findMethod(this.classLoader, "com.x.profile.e", "invokeSuspend", "(Ljava/lang/Object;)Ljava/lang/Object;");
                XposedModule xposedModule2 = this.module;
                // listOfNotNull is resolved through the host's class loader, so the hook lands on
                // the Kotlin library copy the host itself loads.
                XposedHookUtils.registerHook(xposedModule2, DexReflectionUtils.findMethod(DexReflectionUtils.loadClassByName(this.classLoader, "kotlin.collections.CollectionsKt"), "listOfNotNull", Object[].class), "xai.profile.tabs.factory", 50, new HookInterceptor(this.owner, 14));
                // The tab factory hook only acts while the profile coroutine is running.
                XposedInterface.HookHandle profileScopeHandle = XposedHookUtils.registerHook(xposedModule2, methodFindMethod2, "xai.scope.".concat("profile"), 50, new ReentrantHookGuard(HookInstaller3.callGuard, 0));
                // The profile counterpart is recorded under "profile_tabs", and again only the
                // scope hook's handle is returned.
                XposedHookUtils.recordDeoptimization(xposedModule2, methodFindMethod2, "profile_tabs", this.scope);
                return profileScopeHandle;
        }
    }
}
