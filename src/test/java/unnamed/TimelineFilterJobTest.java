package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The timeline group: installed as startup does, X's list builder x4.G(Iterable) gets a list that
 * is filtered by the stored filter settings of the moment.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineFilterJobTest {
    /** kotlinx.collections.immutable.b: keeps the Iterable it was built from. */
    public static class ImmList {
        public final Iterable source;
        public ImmList(Iterable source) { this.source = source; }
    }

    /** com.x.models.cards.x4: the list builder. */
    public static class X4 {
        public static ImmList G(Iterable items) { return new ImmList(items); }
    }

    public enum Kind { Blue, None }

    /** com.x.models.uh: E() author name, getId() referenced id, x() verification kind. */
    public static class Uh {
        final String name; final String id; final Kind kind;
        public Uh(String name, String id, Kind kind) { this.name = name; this.id = id; this.kind = kind; }
        public String E() { return name; }
        public String getId() { return id; }
        public Kind x() { return kind; }
    }

    public static class Z0 { public boolean b; public Z0(boolean b) { this.b = b; } }
    public static class R0 { public String i; public Z0 J; public R0(String i, Z0 J) { this.i = i; this.J = J; } }
    public static class O1 { public R0 b; public O1(R0 b) { this.b = b; } }
    public static class U0 { public String a; public U0(String a) { this.a = a; } }

    /** com.x.models.timelines.items.l1: a post. */
    public static class L1 {
        public O1 a; public String c; public Object e; public Object g;
        final String id; final String text; final Uh content;
        public L1(String id, String text, Uh content, O1 a) { this.id = id; this.text = text; this.content = content; this.a = a; }
        public String getText() { return text; }
        public Uh h() { return content; }
        public String getId() { return id; }
    }

    /** com.x.models.timelines.items.b1: a module. */
    public static class B1 {
        public List a; public Object b; public String c; public Object d; public long e; public String f; public U0 g;
        public B1(List a, Object b, String c, Object d, long e, String f, U0 g) {
            this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
        }
    }

    public static class E1 { public Object a; public boolean b; public E1(Object a, boolean b) { this.a = a; this.b = b; } }
    public static class R1 {}
    public static class Dyn { public List a; public Dyn(List a) { this.a = a; } }
    public static class B2Item { public Object j; public Object e; }
    public static class B2 { public B2Item a; public String c; public U0 d; }
    public static class M0Item { public Object i; }
    public static class M0 { public M0Item a; public String c; public U0 d; }
    public static class T1 { public String b; public T1(String b) { this.b = b; } }
    public static class G2 { public String a; public Object c; public G2(String a, Object c) { this.a = a; this.c = c; } }

    private DexMapping saved;
    private StorageHelper storage;
    private SettingsStore store;
    private StartupStatusMap warnings;
    private Method builder;

    @Before
    public void setUp() throws Exception {
        saved = DexReflectionUtils.cache;
        storage = new StorageHelper(RuntimeEnvironment.getApplication());
        store = new SettingsStore(storage);
        builder = X4.class.getMethod("G", Iterable.class);
    }

    @After
    public void tearDown() {
        DexReflectionUtils.cache = saved;
        XposedFramework.reset();
    }

    private void mapX(boolean optional) {
        Map<String, Class<?>> fakes = new HashMap<>(Map.ofEntries(
                Map.entry("kotlinx.collections.immutable.b", ImmList.class),
                Map.entry("com.x.models.cards.x4", X4.class),
                Map.entry("com.x.models.timelines.items.l1", L1.class),
                Map.entry("com.x.models.o1", O1.class),
                Map.entry("com.x.models.r0", R0.class),
                Map.entry("com.x.models.z0", Z0.class),
                Map.entry("com.x.models.uh", Uh.class),
                Map.entry("com.x.models.timelines.items.b1", B1.class),
                Map.entry("com.x.models.timelines.items.e1", E1.class),
                Map.entry("com.x.models.timelines.items.r1", R1.class),
                Map.entry("com.x.models.timelinemodule.l", Dyn.class),
                Map.entry("com.x.models.u0", U0.class),
                Map.entry("com.x.models.timelines.items.b2", B2.class),
                Map.entry("com.x.models.timelines.items.m0", M0.class)));
        if (optional) {
            fakes.put("com.x.models.timelines.items.t1", T1.class);
            fakes.put("com.x.models.timelines.items.g2", G2.class);
        }
        Map<String, String> classMap = new HashMap<>();
        fakes.forEach((name, cls) -> classMap.put("L" + name.replace('.', '/') + ";", "L" + cls.getName().replace('.', '/') + ";"));
        DexReflectionUtils.cache = new DexMapping(classMap, Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
    }

    /** Startup's hook groups, over the fake X. */
    private void install(boolean optional) {
        mapX(optional);
        warnings = new StartupStatusMap();
        HookSupport.installHookGroups(new ModuleEntry(), RuntimeEnvironment.getApplication(),
                getClass().getClassLoader(), storage, warnings);
        assertNotNull(warnings.get("timeline"));
        assertEquals(1, XposedFramework.hookCount(builder));
    }

    /** X building its list: what reaches the builder. */
    private List build(List items) throws Throwable {
        return (List) ((ImmList) XposedFramework.invoke(builder, null, items)).source;
    }

    static L1 post(String id, String text, String author, String ref, Kind kind, String userId, Z0 flags) {
        return new L1(id, text, new Uh(author, ref, kind), new O1(new R0(userId, flags)));
    }

    static L1 post(String id, String text) {
        return post(id, text, "alice", "", Kind.None, "u0", null);
    }

    @Test
    public void listBuilderGetsTheFilteredTimeline() throws Throwable {
        store.putBoolean("filter_ads", true);
        store.putString("filter_keywords", "Giveaway");
        install(true);

        L1 first = post("1", "hello");
        L1 ad = post("2", "buy");
        ad.e = new Object();
        L1 giveaway = post("3", "Big GIVEAWAY today");
        L1 last = post("4", "bye");
        List built = build(new ArrayList(List.of(first, ad, new R1(), giveaway, last)));
        assertEquals(List.of(first, last), built);

        List clean = new ArrayList(List.of(first, last));
        assertSame(clean, build(clean));

        // The settings are read at each call.
        store.putBoolean("filter_ads", false);
        List withAd = new ArrayList(List.of(first, ad));
        assertSame(withAd, build(withAd));
    }

    @Test
    public void modulesAndWrappersAreDroppedOrRebuilt() throws Throwable {
        store.putBoolean("hide_who_to_follow", true);
        store.putBoolean("hide_timeline_trends", true);
        store.putString("filter_keywords", "spam");
        install(true);

        B1 whoToFollow = new B1(List.of(post("w", "hi")), "m1", "d", null, 1L, "who-to-follow-1", null);
        B1 trends = new B1(List.of(post("t", "hi")), "m2", "d", null, 1L, "module-2", new U0("trends"));
        B1 emptied = new B1(List.of(post("s", "spam")), "m3", "d", null, 1L, "module-3", null);
        L1 x = post("x", "one");
        L1 z = post("z", "three");
        E1 wrappedZ = new E1(z, false);
        U0 type = new U0("conversation");
        B1 module = new B1(List.of(x, post("y", "spam"), wrappedZ), "m4", "shown", new Dyn(List.of("x", "y", "z")),
                7L, "module-4", type);
        B1 inner = new B1(List.of(post("p", "spam"), post("q", "ok")), "m5", "d", null, 2L, "module-5", null);
        E1 wrapper = new E1(inner, true);
        E1 wrappedSpam = new E1(post("r", "spam"), true);

        List built = build(List.of(whoToFollow, trends, emptied, module, wrapper, wrappedSpam));
        assertEquals(2, built.size());
        B1 rebuilt = (B1) built.get(0);
        assertEquals(List.of(x, wrappedZ), rebuilt.a);
        assertEquals(List.of("x", "z"), ((Dyn) rebuilt.d).a);
        assertEquals("m4", rebuilt.b);
        assertEquals("shown", rebuilt.c);
        assertEquals(7L, rebuilt.e);
        assertEquals("module-4", rebuilt.f);
        assertSame(type, rebuilt.g);
        E1 rewrapped = (E1) built.get(1);
        assertTrue(rewrapped.b);
        assertEquals("q", ((L1) ((B1) rewrapped.a).a.get(0)).getId());
        assertEquals(1, ((B1) rewrapped.a).a.size());
    }

    @Test
    public void verifiedKindAndAiDisclosureHidePosts() throws Throwable {
        store.putString("filter_verified", "Blue");
        store.putString("verified_whitelist", "@Carol");
        store.putBoolean("filter_ai", true);
        install(true);

        L1 whitelisted = post("c", "hi", "carol", "", Kind.Blue, "u9", null);
        L1 root = post("P1", "root", "bob", "", Kind.None, "u1", null);
        L1 sameAuthor = post("A", "reply", "dave", "P1", Kind.Blue, "u1", null);
        L1 missingLink = post("B", "reply", "erin", "P9", Kind.Blue, "u2", null);
        L1 aiFlagged = post("D", "made by ai", "gina", "", Kind.None, "u4", new Z0(true));
        L1 notFlagged = post("E", "by hand", "hank", "", Kind.None, "u5", new Z0(false));

        assertEquals(List.of(whitelisted, root, sameAuthor, notFlagged),
                build(List.of(whitelisted, root, sameAuthor, missingLink, aiFlagged, notFlagged)));
    }

    @Test
    public void optionalPromotedUserAndPremiumPromptFilters() throws Throwable {
        store.putBoolean("filter_ads", true);
        store.putBoolean("hide_premium_upsell", true);
        install(true);

        G2 promotedUser = new G2("user-1", new Object());
        G2 promotedById = new G2("promoted-user-2", null);
        G2 user = new G2("user-3", null);
        T1 upsell = new T1("premium_upsell");
        T1 prompt = new T1("notifications_prompt");
        assertEquals(List.of(user, prompt), build(List.of(promotedUser, promotedById, user, upsell, prompt)));

        // Without the optional contracts the core filter still installs and runs.
        XposedFramework.reset();
        install(false);
        assertNotNull(warnings.get("timeline.promoted_users"));
        assertNotNull(warnings.get("timeline.premium_prompts"));
        L1 ad = post("1", "buy");
        ad.e = new Object();
        L1 kept = post("2", "hello");
        assertEquals(List.of(promotedUser, kept), build(List.of(promotedUser, ad, kept)));
    }

    @Test
    public void modelMismatchKeepsTheHostListAndWarnsOnce() throws Throwable {
        store.putBoolean("filter_ads", true);
        install(true);

        L1 mismatched = post("1", "hello");
        mismatched.g = "not a server type";
        L1 ad = post("2", "buy");
        ad.e = new Object();
        List items = List.of(ad, mismatched);
        assertSame(items, build(items));
        assertNotNull(warnings.remove("timeline_runtime"));
        assertSame(items, build(items));
        assertNull(warnings.get("timeline_runtime"));
    }
}
