package unnamed;

import android.content.Context;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * One hook group that HookSupport.installHookGroups runs through runHookGroup once DEX discovery is
 * ready; kind picks the group and its installer. Kinds built with a context: 0 timeline_behavior
 * (deep links, home tab save/restore, refresh control: TimelineHooks), 6 timeline, 9 navigation
 * (home and profile tabs: TabHookRegistrar; the drawer: StartupTask kind 0), 11 appearance. Kinds
 * built without one: 1 local_capabilities, 2 playback, 3 network, 4 ad_views, 5 accent_color,
 * 7 browser, 8 features, 10 reply_sort, 12 canonical. A group whose installer is not in this build
 * fails, and runHookGroup records it as isolated.
 */
public final class HookGroupTask implements Runnable {
    public final int kind;
    public final XposedModule module;
    /** Null for the groups built without a context. */
    public final Context context;
    public final ClassLoader classLoader;
    public final StorageHelper settings;
    public final StartupStatusMap warnings;

    public HookGroupTask(XposedModule module, Context context, ClassLoader classLoader, StorageHelper settings, StartupStatusMap warnings, int kind) {
        this.kind = kind;
        this.module = module;
        this.context = context;
        this.classLoader = classLoader;
        this.settings = settings;
        this.warnings = warnings;
    }

    public HookGroupTask(int kind, StorageHelper settings, StartupStatusMap warnings, XposedModule module, ClassLoader classLoader) {
        this(module, null, classLoader, settings, warnings, kind);
    }

    @Override
    public void run() {
        try {
            install();
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    private void install() throws ReflectiveOperationException {
        switch (kind) {
            case 0: {
                // The deep-link hooks move this deadline; the refresh hooks let a deep-linked
                // timeline refresh while it is in the future.
                AtomicLong pendingDeepLink = new AtomicLong();
                TimelineHooks.hookDeepLinks(module, classLoader, pendingDeepLink);
                TimelineHooks.hookHomeTabs(module, classLoader, settings, warnings);
                TimelineHooks.hookRefreshEvents(module, classLoader, settings, warnings, pendingDeepLink);
                return;
            }
            case 9:
                // Each tab area is installed and recorded on its own, so one missing contract
                // leaves the other in place.
                HookInstaller3.installHook(warnings, "home_tabs", new TabHookRegistrar(0, settings, warnings, module, classLoader));
                HookInstaller3.installHook(warnings, "profile_tabs", new TabHookRegistrar(1, settings, warnings, module, classLoader));
                new StartupTask(classLoader, module, settings, context, 0).run();
                warnings.put("navigation", "首页/个人页标签与侧边栏 Hook 已安装，待真机验证");
                return;
            case 5:
                installAccentColor();
                return;
            case 6:
                installTimelineFilter();
                return;
            case 8:
                installFeatureOverrides();
                return;
            default:
                throw new IllegalStateException("Hook group " + kind + ": installer not available in this build");
        }
    }

    /**
     * timeline: TimelineFilter resolves X's timeline model once; X builds each timeline list
     * through its list builder (x4.G(Iterable)), which is hooked so a list is filtered by the
     * filter settings of the moment before it is built. Other lists pass through unchanged, and a
     * failing filter pass keeps the host's list.
     */
    private void installTimelineFilter() throws ReflectiveOperationException {
        TimelineFilter filter = new TimelineFilter(classLoader, warnings);
        AtomicBoolean warned = new AtomicBoolean();
        XposedHookUtils.registerHook(module, filter.cardIterableGetter, "xai.timeline.filter", 50, chain -> {
            Object arg = chain.getArg(0);
            if (arg instanceof List && !((List) arg).isEmpty()) {
                List items = (List) arg;
                try {
                    HashMap entries = new HashMap();
                    filter.indexTimelineEntries(items, entries, 0);
                    List filtered = filter.filterItems(items, new FeedFilterSettings(settings), entries, 0);
                    if (filtered != items) {
                        Object[] args = chain.getArgs().toArray();
                        args[0] = filtered;
                        return chain.proceed(args);
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    if (warned.compareAndSet(false, true)) {
                        warnings.put("timeline_runtime", "时间线模型不符，保留原列表：" + e.getClass().getSimpleName());
                        Analytics.log(5, "timeline", "filter", "failed_open", e);
                    }
                }
            }
            return chain.proceed();
        });
        warnings.put("timeline", "时间线过滤 Hook 已安装，待真机验证");
    }

    /**
     * accent_color: the host's colour palette is a class built from one boolean and 17 packed
     * colour longs; every discovered method that returns it gets MultiHookCallback mode 0, which
     * rebuilds the result around the accent_color setting.
     */
    private void installAccentColor() throws ReflectiveOperationException {
        String paletteKey = uniqueDiscoveredMethod("accent palette constructor",
                key -> key.endsWith("-><init>(ZJJJJJJJJJJJJJJJJJ)V"));
        String paletteDescriptor = ownerDescriptor(paletteKey);
        Class palette = DexReflectionUtils.loadClassByName(classLoader, ownerClassName(paletteKey));
        Class[] parameters = new Class[18];
        Arrays.fill(parameters, long.class);
        parameters[0] = boolean.class;
        Constructor constructor = palette.getDeclaredConstructor(parameters);
        constructor.setAccessible(true);
        // The constructor's order is the fields' order: the boolean, then the 17 longs, named in
        // declaration order by the host's shrinker (a, b, ...).
        Field flagField = null;
        int flags = 0;
        ArrayList longs = new ArrayList();
        for (Field field : palette.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            if (field.getType() == boolean.class) {
                flagField = field;
                flags++;
            } else if (field.getType() == long.class) {
                longs.add(field);
            }
        }
        if (flags != 1 || longs.size() != 17) {
            throw new NoSuchFieldException("Accent palette fields");
        }
        longs.sort(Comparator.comparingInt((Field f) -> f.getName().length()).thenComparing(Field::getName));
        Field[] longFields = (Field[]) longs.toArray(new Field[0]);
        // One cache and one warning flag for all the getters, so a palette is rebuilt once.
        WeakHashMap cache = new WeakHashMap();
        AtomicBoolean warned = new AtomicBoolean();
        List getters = discoveredMethods(key -> !key.contains("-><init>") && key.endsWith(")" + paletteDescriptor));
        if (getters.isEmpty()) {
            throw new NoSuchMethodException("Accent palette getter");
        }
        for (Object key : getters) {
            Method getter = discoveredMethod(classLoader, (String) key);
            XposedHookUtils.registerHook(module, getter, "xai.accent." + ownerClassName((String) key) + "." + getter.getName(), 50,
                    new MultiHookCallback(settings, cache, flagField, longFields, constructor, warned, 0));
        }
        warnings.put("accent_color", "强调色 Hook 已安装（" + getters.size() + " 个），待真机验证");
    }

    /**
     * features: X's feature switch getters (discovered methods of com.x.featureswitches taking the
     * switch name first) answer from the feature_overrides setting when it names the switch with a
     * type that fits the getter; any other switch asks X, and an unreadable setting keeps the last
     * good overrides (none before the first).
     */
    private void installFeatureOverrides() {
        List keys = discoveredMethods(key -> key.startsWith("Lcom/x/featureswitches/") && !key.contains("-><init>")
                && !parameterTypes(key).isEmpty() && "Ljava/lang/String;".equals(parameterTypes(key).get(0)));
        int installed = 0;
        for (Object key : keys) {
            Method getter = discoveredMethod(classLoader, (String) key);
            // An interface's abstract getter has no code to hook; its implementation is a rule of its own.
            if (Modifier.isAbstract(getter.getModifiers())) continue;
            Class returnType = getter.getReturnType();
            XposedHookUtils.registerHook(module, getter, "xai.features." + ownerClassName((String) key) + "." + getter.getName(), 50, chain -> {
                Object name = chain.getArg(0);
                IndexedItem override = name instanceof String ? (IndexedItem) currentOverrides().get(name) : null;
                return override != null && fitsFeatureKind(override.index, returnType) ? override.value : chain.proceed();
            });
            installed++;
        }
        if (installed == 0) {
            throw new IllegalStateException("Feature switch getters: " + keys.size() + " discovered, none hookable");
        }
        warnings.put("features", "功能开关覆盖 Hook 已安装（" + installed + " 个），待真机验证");
    }

    /** The parsed feature_overrides setting, parsed again only when the stored text changed. */
    private Map currentOverrides() {
        String stored = settings.getString2("feature_overrides");
        String text = stored == null ? "" : stored;
        Entry current = FeatureOverrideParser.current;
        if (!text.equals(current.first)) {
            synchronized (FeatureOverrideParser.lock) {
                current = FeatureOverrideParser.current;
                if (!text.equals(current.first)) {
                    try {
                        Entry parsed = FeatureOverrideParser.parse(text);
                        if (parsed != null) {
                            current = parsed;
                            FeatureOverrideParser.current = parsed;
                        }
                    } catch (RuntimeException invalid) {
                        // An invalid setting keeps the last good overrides, remembered under its
                        // text so that it is not parsed again on every call.
                        FeatureOverrideParser.current = new Entry(text, current.second, invalid.getMessage());
                    }
                }
            }
        }
        return current.second instanceof Map ? (Map) current.second : Collections.emptyMap();
    }

    /** Whether a value of the override kind (CommonUtils.parseFeatureKind) can be returned as type. */
    private static boolean fitsFeatureKind(int kind, Class type) {
        switch (kind) {
            case 1: return type == boolean.class || type.isAssignableFrom(Boolean.class);
            case 2: return type == int.class || type.isAssignableFrom(Integer.class);
            case 3: return type == long.class || type.isAssignableFrom(Long.class);
            case 4: return type == float.class || type.isAssignableFrom(Float.class);
            case 5: return type == double.class || type.isAssignableFrom(Double.class);
            case 6: return type.isAssignableFrom(String.class);
            case 7: return type.isAssignableFrom(List.class);
            default: return false;
        }
    }

    /** Method keys (Lowner;->name(params)ret) of the current discovery result that test accepts. */
    public static List discoveredMethods(Predicate<String> test) {
        ArrayList keys = new ArrayList();
        DexMapping mapping = DexReflectionUtils.cache;
        if (mapping == null) return keys;
        for (Object key : mapping.methodMap.keySet()) {
            if (key instanceof String && test.test((String) key)) keys.add(key);
        }
        return keys;
    }

    /** The one discovered method key test accepts; none or several fail the group. */
    public static String uniqueDiscoveredMethod(String what, Predicate<String> test) throws NoSuchMethodException {
        List keys = discoveredMethods(test);
        if (keys.size() != 1) {
            throw new NoSuchMethodException(what + ": " + keys.size() + " discovered targets");
        }
        return (String) keys.get(0);
    }

    /** The host method a discovered (non-constructor) key names. */
    public static Method discoveredMethod(ClassLoader classLoader, String key) {
        int arrow = key.indexOf("->");
        int open = key.indexOf('(', arrow);
        return UiHelpers.findMethod(classLoader, ownerClassName(key), key.substring(arrow + 2, open), key.substring(open));
    }

    /** Lcom/x/Foo; of a member key. */
    public static String ownerDescriptor(String key) {
        return key.substring(0, key.indexOf("->"));
    }

    /** com.x.Foo of a member key. */
    public static String ownerClassName(String key) {
        String owner = ownerDescriptor(key);
        return owner.substring(1, owner.length() - 1).replace('/', '.');
    }

    /** The parameter descriptors of a method key, in order ([I, Lcom/x/Foo;, J ...). */
    public static List parameterTypes(String key) {
        ArrayList types = new ArrayList();
        int open = key.indexOf('(');
        int close = key.indexOf(')', open + 1);
        if (open < 0 || close < 0) return types;
        String params = key.substring(open + 1, close);
        int i = 0;
        while (i < params.length()) {
            int start = i;
            while (i < params.length() && params.charAt(i) == '[') i++;
            if (i >= params.length()) break;
            i = params.charAt(i) == 'L' ? params.indexOf(';', i) + 1 : i + 1;
            if (i <= start) break;
            types.add(params.substring(start, i));
        }
        return types;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
