package unnamed;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

/**
 * One class serves several tasks. The field types depend on the entry point: install and run read
 * a ClassLoader, an XposedModule and a StorageHelper, while invokeConnect reads the same fields as
 * other types.
 */
public final class HookInstaller implements HookTask, HookInstaller2, Callback {

    public HookInstaller(Object loader, Object module, Object callbacks, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.module = module;
        this.callbacks = callbacks;
    }

    /** As a stream's check: the same as invokeConnect, its timeout thrown unchecked. */
    @Override
    public final void tick() {
        try {
            invokeConnect();
        } catch (SocketTimeoutException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    public final void invokeConnect() throws SocketTimeoutException {
        ((RequestExecutor) this.loader).execute((PendingRequest) this.module, (HttpURLConnection) this.callbacks);
    }

    @Override
    public final void install() throws NoSuchMethodException {
        // kind 0 installs the inline action bar hook; any other value installs the post option
        // group hooks.
        switch (this.kind) {
            case 0:
                XposedModule inlineModule = (XposedModule)this.module;
                ClassLoader inlineLoader = (ClassLoader)this.loader;
                StorageHelper inlineStorage = (StorageHelper)this.callbacks;
                String actionBarClass = "com.x.inlineactionbar.q1";
                // JVM descriptors must match the host's exact signatures, or the lookup fails.
                String actionBarDescriptor = "(Lkotlinx/collections/immutable/b;Ljava/lang/String;Lcom/x/inlineactionbar/p1;ZLkotlin/jvm/functions/Function1;)V";
                String cardsClass = "com.x.models.cards.x4";
                String cardsMethodName = "G";
                String cardsDescriptor = "(Ljava/lang/Iterable;)Lkotlinx/collections/immutable/b;";
                String modelClass = "com.x.models.k4";
                String modelFieldName = "a";

                Method cardsMethod = UiHelpers.findMethod(inlineLoader, cardsClass, cardsMethodName, cardsDescriptor);
                String[] modelClassNames = {modelClass};
                Class modelType = DexReflectionUtils.loadClassByName(inlineLoader, modelClassNames[0]);

                Field modelField = DexReflectionUtils.findField(modelType, modelFieldName);
                Constructor actionBarConstructor = UiHelpers.findConstructor(inlineLoader, actionBarClass, actionBarDescriptor);
                // The hook receives the model field and the cards method it needs at call time.
                XposedHookUtils.registerHook(inlineModule, actionBarConstructor, "xai.actions.inline", 50, new MultiHook(inlineStorage, modelField, cardsMethod, 0));
                break;
            default:
                XposedModule groupsModule = (XposedModule)this.module;
                ClassLoader groupsLoader = (ClassLoader)this.loader;
                StorageHelper groupsStorage = (StorageHelper)this.callbacks;
                String optionsClass = "com.x.urt.items.post.options.j0";
                String optionsDescriptor = "(ZLcom/x/models/kh;Ljava/util/List;Ljava/util/LinkedHashMap;Lkotlinx/coroutines/flow/d;Lkotlin/jvm/functions/Function1;Lcom/x/urt/items/post/options/a;Lcom/x/urt/items/post/options/b;)V";
                String groupsClass = "com.x.urt.items.post.options.i0";
                String groupsDescriptor = "(Ljava/util/List;)V";
                String groupsFieldName = "a";

                // Both constructors are resolved before the field hook is registered.
                Constructor groupsConstructor = UiHelpers.findConstructor(groupsLoader, groupsClass, groupsDescriptor);
                XposedHookUtils.registerHook(groupsModule, groupsConstructor, "xai.actions.groups", 50, new HookInterceptor(groupsStorage, 0));
                Constructor optionsConstructor = UiHelpers.findConstructor(groupsLoader, optionsClass, optionsDescriptor);

                String[] groupsClassNames = {groupsClass};
                Class groupsType = DexReflectionUtils.loadClassByName(groupsLoader, groupsClassNames[0]);

                Field groupsField = DexReflectionUtils.findField(groupsType, groupsFieldName);

                // The options constructor hook reads the list field of the groups class found
                // above.
                XposedHookUtils.registerHook(groupsModule, optionsConstructor, "xai.actions.emptygroups", 50, new HookInterceptor2(groupsStorage, groupsField, 0));
                break;
        }
    }

    @Override
    public final XposedInterface.HookHandle run() {
        ClassLoader classLoader = (ClassLoader)this.loader;
        XposedModule module = (XposedModule)this.module;
        StorageHelper storageHelper = (StorageHelper)this.callbacks;
        // The same getter is hooked on each class. The class name is in the hook id, so the ids
        // stay distinct.
        String[] bases = {
                "com.x.navigation.jl",
                "com.x.navigation.ol"
        };
        for (String name : bases) {
            XposedHookUtils.registerHook(module, UiHelpers.findMethod(classLoader, name, "p", "()Ljava/lang/String;"), "xai.share." + name, 50, new HookInterceptor(storageHelper, 15));
        }
        String SHARE_SHEET_CLASS = "com.x.share.impl.z";
        String SHARE_SHEET_METHOD = "c";

        String SHARE_SHEET_DESCRIPTOR = "(Lcom/x/share/api/i;)Landroid/content/Intent;";

        Method shareSheetMethod = UiHelpers.findMethod(classLoader, SHARE_SHEET_CLASS, SHARE_SHEET_METHOD, SHARE_SHEET_DESCRIPTOR);

        // Only this handle is returned; the loop's handles are not kept.
        return XposedHookUtils.registerHook(module, shareSheetMethod, "xai.share.intent", 50, new HookInterceptor(storageHelper, 16));
    }

    public final Object loader;
    public final Object module;
    public final Object callbacks;

    public final int kind;
    /** Registers hooker on target under id and priority, as every module hook is registered. */
    public static XposedInterface.HookHandle install(XposedModule module, Method target, String id, int priority, XposedInterface.Hooker hooker) {
        return XposedHookUtils.registerHook(module, target, id, priority, hooker);
    }
}
