/*
 * Installs Xposed hooks into a host app through its class loader for two features: filtering the
 * media long-press menu and setting profile default tabs. Each installer looks up classes,
 * methods, fields and a constructor by name and JVM descriptor, checks the field types, registers
 * interceptors, records deoptimization for the scope target and writes a status note to the
 * startup map. A failed type check throws before any hook for that feature is registered.
 */
package unnamed;

import android.content.Context;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class XposedHookInstaller {

    public static final ThreadLocal localValue = new ThreadLocal();

    public static final ThreadLocal localFlags = new ThreadLocal();

    /**
     * Hooks the list-building method so ConfigHookInterceptor can filter items, handing it the
     * sheet class and its data accessor, the label class and its int id field, the context and the
     * list factory; a second hook on the render method carries the storage helper.
     */
    public static void installMediaMenuHook(XposedModule xposedModule, Context context, ClassLoader classLoader, StorageHelper storageHelper, StartupStatusMap startupStatusMap) throws NoSuchFieldException {
        Method scopeMethod = UiHelpers.findMethod(classLoader, "com.x.models.text.h0", "c", "(Lkotlinx/collections/immutable/implementations/immutableList/a;FFLkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;Landroidx/compose/ui/Modifier;Landroidx/compose/runtime/Composer;I)V");
        Method itemsMethod = UiHelpers.findMethod(classLoader, "com.x.models.cards.x4", "G", "(Ljava/lang/Iterable;)Lkotlinx/collections/immutable/b;");
        Method listFactoryMethod = UiHelpers.findMethod(classLoader, "com.x.models.cards.x4", "J", "(Ljava/lang/Iterable;)Lkotlinx/collections/immutable/implementations/immutableList/a;");
        Class sheetClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.ui.common.sheets.a");
        Class<?> labelClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.fd");
        Method sheetDataMethod = UiHelpers.findMethod(classLoader, sheetClass.getName(), "c", "()Lcom/x/models/gd;");
        Field labelIdField = DexReflectionUtils.findField(labelClass, "b");
        // The label id field must be a primitive int; any other type stops installation with
        // NoSuchFieldException.
        if (labelIdField.getType() != Integer.TYPE) {
            throw new NoSuchFieldException("Media menu label id");
        }
        labelIdField.setAccessible(true);
        Class immutableListClass = DexReflectionUtils.loadClassByName(classLoader, "kotlinx.collections.immutable.b");
        XposedHookUtils.registerHook(xposedModule, itemsMethod, "xai.media.menu.items", 50, new ConfigHookInterceptor(sheetClass, sheetDataMethod, labelClass, labelIdField, context, listFactoryMethod, immutableListClass));
        XposedHookUtils.registerHook(xposedModule, scopeMethod, "xai.media.menu.scope", 50, new HookInterceptor(storageHelper, 20));
        XposedHookUtils.recordDeoptimization(xposedModule, scopeMethod, "media_menu", startupStatusMap);
        startupStatusMap.put("media_menu", "仅媒体长按菜单内按标签资源名过滤，保留未知项；待真机验证");
    }

    /**
     * Hooks the state-flow factory so DefaultTabInterceptor can swap the initial tab value, and
     * hooks the timeline constructor so MultiHook can work with the deferred tab field.
     */
    public static void installProfileDefaultsHook(XposedModule xposedModule, ClassLoader classLoader, StorageHelper storageHelper, StartupStatusMap startupStatusMap) throws NoSuchFieldException, NoSuchMethodException {
        Class timelineClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.profile.timeline.d");
        Class tabClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.profile.f0");
        // These checks confirm that the tab class is an enum and that the deferred field holds
        // that enum, before either hook is registered.
        if (!tabClass.isEnum()) {
            throw new ClassCastException("Profile tabs must be enum constants");
        }
        Field deferredTabField = DexReflectionUtils.findField(timelineClass, "r");
        if (deferredTabField.getType() != tabClass) {
            throw new NoSuchFieldException("Profile deferred tab");
        }
        deferredTabField.setAccessible(true);
        Method stateFlowMethod = UiHelpers.findMethod(classLoader, "kotlinx.coroutines.flow.b0", "c", "(Ljava/lang/Object;)Lkotlinx/coroutines/flow/x2;");
        Constructor constructor = UiHelpers.findConstructor(classLoader, timelineClass.getName(), "(Ljava/util/List;Lcom/x/profile/f0;Lkotlinx/coroutines/flow/e2;Lcom/x/models/ch;Lcom/x/navigation/go;Lcom/arkivanov/decompose/e;Lcom/x/models/ch;Lcom/x/profile/c;Lcom/x/urt/h;Lcom/x/utils/o;Lcom/x/repositories/profile/e1;Lcom/x/repositories/profile/l1;Lcom/x/repositories/profile/i1;Lcom/x/repositories/profile/k1;Lcom/x/repositories/profile/g2;Lcom/x/profile/timeline/t;Lcom/x/profile/timeline/v;Lkotlin/coroutines/CoroutineContext;)V");
        XposedHookUtils.registerHook(xposedModule, stateFlowMethod, "xai.profile.defaults.state", 50, new DefaultTabInterceptor(tabClass, 1));
        XposedHookUtils.registerHook(xposedModule, constructor, "xai.profile.defaults.scope", 50, new MultiHook(storageHelper, tabClass, deferredTabField));
        XposedHookUtils.recordDeoptimization(xposedModule, constructor, "profile_defaults", startupStatusMap);
        startupStatusMap.put("profile_defaults", "媒体默认子标签 / Latest-Popular 初始状态 Hook 已安装，待真机验证");
    }

    /**
     * Returns obj2 in place of obj only when obj2 is non-null and obj is an enum constant named
     * Photos or Videos; for example (Videos, X) gives X and (Likes, X) gives Likes.
     */
    public static Object mediaTabOrDefault(Object obj, Object obj2) {
        return (obj2 == null || !(obj instanceof Enum) || (!"Photos".equals(((Enum) obj).name()) && !"Videos".equals(((Enum) obj).name()))) ? obj : obj2;
    }
}
