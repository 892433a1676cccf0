package unnamed;

import android.content.Context;

import io.github.libxposed.api.XposedInterface;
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
 * (home and profile tabs: TabHookRegistrar; the bottom navigation; the drawer: StartupTask kind 0),
 * 11 appearance. Kinds built without one: 1 local_capabilities, 2 playback, 3 network, 4 ad_views,
 * 5 accent_color, 7 browser, 8 features, 10 reply_sort, 12 canonical. A group whose installer is
 * not in this build (1, 3, 4 and 7: see the README) fails, and runHookGroup records it as isolated.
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
                HookInstaller3.installHook(warnings, "bottom_navigation", this::installBottomNavigation);
                new StartupTask(classLoader, module, settings, context, 0).run();
                warnings.put("navigation", "首页/个人页标签与侧边栏 Hook 已安装，待真机验证");
                return;
            case 5:
                installAccentColor();
                return;
            case 6:
                installRecommendedUsers();
                installTimelineFilter();
                return;
            case 8:
                installFeatureOverrides();
                return;
            case 2:
                installPlayback();
                return;
            case 10:
                installReplySort();
                return;
            case 11:
                installAppearance();
                return;
            case 12:
                installCanonicalLinks();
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
     * hide_recommended_users: the recommended users module (a host rule, xai.target.UserRecommendations)
     * is built with its users as a list; ArgFilterHooker mode 1 hands each constructor an empty list
     * while the setting is on. Recorded on its own, so the timeline filter stays when it is missing.
     */
    private void installRecommendedUsers() {
        try {
            Class module = DexReflectionUtils.loadClassByName(classLoader, TARGET + "UserRecommendations");
            int hooked = 0;
            for (Constructor constructor : module.getDeclaredConstructors()) {
                int index = Arrays.asList(constructor.getParameterTypes()).indexOf(List.class);
                if (index < 0) continue;
                XposedHookUtils.registerHook(this.module, constructor, "xai.timeline.recommended_users." + index, 50, new ArgFilterHooker(settings, index, 1));
                hooked++;
            }
            if (hooked == 0) throw new NoSuchMethodException("Recommended users list");
            warnings.put("recommended_users", "推荐关注隐藏 Hook 已安装，待真机验证");
        } catch (RuntimeException | ReflectiveOperationException e) {
            warnings.put("recommended_users", "推荐关注隐藏不可用：" + e.getClass().getSimpleName());
        }
    }

    /**
     * The bottom navigation (xai.target.BottomNavigation) takes its items as a list first;
     * HookInterceptor mode 18 hides and orders them by nav_hidden and nav_order.
     */
    private XposedInterface.HookHandle installBottomNavigation() throws NoSuchMethodException {
        List keys = targetMethods("BottomNavigation");
        keys.removeIf(key -> parameterTypes((String) key).isEmpty() || !"Ljava/util/List;".equals(parameterTypes((String) key).get(0)));
        if (keys.isEmpty()) throw new NoSuchMethodException("Bottom navigation items");
        XposedInterface.HookHandle handle = null;
        for (Object key : keys) {
            handle = XposedHookUtils.registerHook(module, discoveredMethod(classLoader, (String) key), "xai.navigation.bottom." + key, 50, new HookInterceptor(settings, 18));
        }
        return handle;
    }

    /** The readable package of the host rules for targets the host's names leave unnamed. */
    public static final String TARGET = "xai.target.";

    /** The discovered methods (not constructors) of a host-rule target class. */
    private static List targetMethods(String owner) {
        String prefix = "L" + (TARGET + owner).replace('.', '/') + ";->";
        return discoveredMethods(key -> key.startsWith(prefix) && !key.contains("-><init>"));
    }

    /**
     * playback: the quality selector (xai.target.QualitySelector) takes the quality list first and
     * the target indices (int[]) second; the list holds its qualities in one array field, each with
     * a label (String) and three ints in the shrinker's order (lines, width, height).
     * ConfigHookInterceptor mode 0 narrows the targets to the best with force_high_quality_video on.
     */
    private void installPlayback() throws ReflectiveOperationException {
        List keys = targetMethods("QualitySelector");
        keys.removeIf(key -> parameterTypes((String) key).size() < 2 || !"[I".equals(parameterTypes((String) key).get(1)));
        if (keys.size() != 1) throw new NoSuchMethodException("Quality selector: " + keys.size() + " discovered targets");
        Method selector = discoveredMethod(classLoader, (String) keys.get(0));
        Field entries = uniqueField(selector.getParameterTypes()[0], f -> f.getType().isArray() && !f.getType().getComponentType().isPrimitive());
        Class quality = entries.getType().getComponentType();
        Field label = uniqueField(quality, f -> f.getType() == String.class);
        ArrayList ints = new ArrayList();
        for (Field field : quality.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                field.setAccessible(true);
                ints.add(field);
            }
        }
        if (ints.size() != 3) throw new NoSuchFieldException("Quality fields");
        ints.sort(Comparator.comparingInt((Field f) -> f.getName().length()).thenComparing(Field::getName));
        XposedHookUtils.registerHook(module, selector, "xai.playback.quality", 50, new ConfigHookInterceptor(settings, entries, label,
                ints.get(0), ints.get(1), ints.get(2), new AtomicBoolean(), 0));
        warnings.put("playback", "最高画质 Hook 已安装，待真机验证");
    }

    /** The one instance field of type that test accepts. */
    private static Field uniqueField(Class type, Predicate<Field> test) throws NoSuchFieldException {
        Field found = null;
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !test.test(field)) continue;
            if (found != null) throw new NoSuchFieldException("Several fields of " + type.getName());
            found = field;
        }
        if (found == null) throw new NoSuchFieldException("No field of " + type.getName());
        found.setAccessible(true);
        return found;
    }

    /**
     * reply_sort: X makes the reply sort's state with its state flow factory (b0.c), starting from
     * a constant of the reply sort enum (xai.target.ReplySort: Relevance, Recency, Likes); the
     * initial constant becomes the one the setting names. An empty or unknown value keeps X's.
     */
    private void installReplySort() throws ReflectiveOperationException {
        Class sort = DexReflectionUtils.loadClassByName(classLoader, TARGET + "ReplySort");
        if (!sort.isEnum()) throw new ClassCastException("Reply sort must be an enum");
        Method stateFlow = UiHelpers.findMethod(classLoader, "kotlinx.coroutines.flow.b0", "c", "(Ljava/lang/Object;)Lkotlinx/coroutines/flow/x2;");
        XposedHookUtils.registerHook(module, stateFlow, "xai.reply_sort.initial", 50, chain -> {
            Object initial = chain.getArg(0);
            if (sort.isInstance(initial)) {
                String wanted = settings.getString2("reply_sort").trim();
                for (Object constant : sort.getEnumConstants()) {
                    if (constant != initial && ((Enum) constant).name().equals(wanted)) {
                        return chain.proceed(new Object[] {constant});
                    }
                }
            }
            return chain.proceed();
        });
        warnings.put("reply_sort", "回复默认排序 Hook 已安装，待真机验证");
    }

    /**
     * appearance: HookInterceptor2 for media and colours. The sensitive media view
     * (xai.target.SensitiveMedia) clears its cover field after each of its methods with
     * show_sensitive_media on; the colour style (xai.target.ColorStyle) methods whose fifth
     * argument is a boolean get it forced for the style kinds 0 and 1 (the owner's byte field) with
     * enable_color_customization on.
     */
    private void installAppearance() throws ReflectiveOperationException {
        Class media = DexReflectionUtils.loadClassByName(classLoader, TARGET + "SensitiveMedia");
        Field cover = DexReflectionUtils.findField(media, "cover");
        cover.setAccessible(true);
        List covers = targetMethods("SensitiveMedia");
        List styles = targetMethods("ColorStyle");
        styles.removeIf(key -> parameterTypes((String) key).size() < 5 || !"Z".equals(parameterTypes((String) key).get(4)));
        if (covers.isEmpty() || styles.isEmpty()) throw new NoSuchMethodException("Appearance targets");
        for (Object key : covers) {
            XposedHookUtils.registerHook(module, discoveredMethod(classLoader, (String) key), "xai.appearance.sensitive." + key, 50, new HookInterceptor2(settings, cover, 1));
        }
        for (Object key : styles) {
            Method style = discoveredMethod(classLoader, (String) key);
            Field kindField = uniqueField(style.getDeclaringClass(), f -> f.getType() == byte.class);
            XposedHookUtils.registerHook(module, style, "xai.appearance.color." + key, 50, new HookInterceptor2(settings, kindField, 2));
        }
        warnings.put("appearance", "敏感媒体与主题色 Hook 已安装，待真机验证");
    }

    /**
     * canonical: X's URL entity (xai.target.UrlEntity) holds the short t.co url and the expanded
     * url; each of its constructors gets MultiHook kind 1, which records the pair. The link handler
     * (xai.target.LinkHandler) methods get ArgFilterHooker mode 0 on their first String argument,
     * so a recorded short link is handled as its canonical URL. Both act with use_canonical_urls on.
     */
    private void installCanonicalLinks() throws ReflectiveOperationException {
        Class entity = DexReflectionUtils.loadClassByName(classLoader, TARGET + "UrlEntity");
        Field url = DexReflectionUtils.findField(entity, "url");
        Field expandedUrl = DexReflectionUtils.findField(entity, "expandedUrl");
        url.setAccessible(true);
        expandedUrl.setAccessible(true);
        if (url.getType() != String.class || expandedUrl.getType() != String.class) throw new NoSuchFieldException("URL entity fields");
        int hooked = 0;
        for (Constructor constructor : entity.getDeclaredConstructors()) {
            XposedHookUtils.registerHook(module, constructor, "xai.canonical.record." + hooked++, 50, new MultiHook(settings, url, expandedUrl, 1));
        }
        for (Object key : targetMethods("LinkHandler")) {
            int index = parameterTypes((String) key).indexOf("Ljava/lang/String;");
            if (index < 0) continue;
            XposedHookUtils.registerHook(module, discoveredMethod(classLoader, (String) key), "xai.canonical.link." + key, 50, new ArgFilterHooker(settings, index, 0));
            hooked++;
        }
        if (hooked == entity.getDeclaredConstructors().length) throw new NoSuchMethodException("Link handler");
        warnings.put("canonical", "规范链接 Hook 已安装，待真机验证");
    }

    /**
     * accent_color: the host's colour palette is a class built from one boolean and 17 packed
     * colour longs; every discovered method that returns it gets MultiHookCallback mode 0, which
     * rebuilds the result around the accent_color setting while enable_color_customization is on.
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
            MultiHookCallback accent = new MultiHookCallback(settings, cache, flagField, longFields, constructor, warned, 0);
            // The accent applies while the colour customization switch is on.
            XposedHookUtils.registerHook(module, getter, "xai.accent." + ownerClassName((String) key) + "." + getter.getName(), 50,
                    chain -> settings.getBoolean2("enable_color_customization") ? accent.intercept(chain) : chain.proceed());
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
                // The switch names X asks for, which the settings page copies as the observed keys.
                if (name instanceof String) {
                    synchronized (FeatureOverrideParser.lock) {
                        FeatureOverrideParser.cache.put(name, returnType.getSimpleName());
                    }
                }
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
