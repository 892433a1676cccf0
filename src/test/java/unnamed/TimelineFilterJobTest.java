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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.x.models.cards.x4;
import com.x.models.o1;
import com.x.models.r0;
import com.x.models.u0;
import com.x.models.kh;
import com.x.models.uh;
import com.x.models.uh.Kind;
import com.x.models.z0;
import com.x.models.timelinemodule.l;
import com.x.models.timelines.items.b1;
import com.x.models.timelines.items.e1;
import com.x.models.timelines.items.g2;
import com.x.models.timelines.items.l1;
import com.x.models.timelines.items.r1;
import com.x.models.timelines.items.t1;
import kotlinx.collections.immutable.b;

/**
 * The timeline group: installed as startup does from the packaged rules' discovery of the stand-in
 * X (src/test/java/com/x/...), X's list builder x4.G(Iterable) gets a list that is filtered by the
 * stored filter settings of the moment.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineFilterJobTest {
    /** X's post content with a verification kind. */
    static class Content extends kh {
        final uh.Kind kind;
        Content(String name, String id, uh.Kind kind) { super(name, id); this.kind = kind; }
        @Override public uh.Kind x() { return kind; }
    }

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
        builder = x4.class.getMethod("G", Iterable.class);
    }

    @After
    public void tearDown() {
        DexReflectionUtils.cache = saved;
        XposedFramework.reset();
    }

    /** X as discovery finds it; without the optional contracts, as if it lacked them. */
    private void mapX(boolean optional) throws Exception {
        DexMapping found = HostDex.discover();
        if (optional) return;
        Map classes = new LinkedHashMap(found.classMap);
        classes.remove("Lcom/x/models/timelines/items/g2;");
        classes.remove("Lcom/x/models/timelines/items/t1;");
        DexReflectionUtils.cache = new DexMapping(classes, found.methodMap, found.fieldMap, found.classTargets, found.methodTargets, found.fieldTargets);
    }

    /** Startup's hook groups, over the stand-in X. */
    private void install(boolean optional) throws Exception {
        mapX(optional);
        warnings = new StartupStatusMap();
        HookSupport.installHookGroups(new ModuleEntry(), RuntimeEnvironment.getApplication(),
                getClass().getClassLoader(), storage, warnings);
        assertNotNull(warnings.get("timeline"));
        // The timeline filter and the media menu both hook X's list builder.
        assertEquals(2, XposedFramework.hookCount(builder));
    }

    /** X building its list: what reaches the builder. */
    private List build(List items) throws Throwable {
        return (List) ((b) XposedFramework.invoke(builder, null, items)).source;
    }

    static l1 post(String id, String text, String author, String ref, Kind kind, String userId, z0 flags) {
        l1 post = new l1(id, text, new Content(author, ref, kind));
        o1 tweet = new o1();
        tweet.b = new r0();
        tweet.b.i = userId;
        tweet.b.J = flags;
        post.a = tweet;
        return post;
    }

    static l1 post(String id, String text) {
        return post(id, text, "alice", "", Kind.None, "u0", null);
    }

    static z0 flags(boolean ai) {
        z0 flags = new z0();
        flags.b = ai;
        return flags;
    }

    static u0 type(String name) {
        u0 type = new u0();
        type.a = name;
        return type;
    }

    static g2 user(String id, Object promotion) {
        g2 user = new g2();
        user.a = id;
        user.c = promotion;
        return user;
    }

    static t1 prompt(String type) {
        t1 prompt = new t1();
        prompt.b = type;
        return prompt;
    }

    @Test
    public void listBuilderGetsTheFilteredTimeline() throws Throwable {
        store.putBoolean("filter_ads", true);
        store.putString("filter_keywords", "Giveaway");
        install(true);

        l1 first = post("1", "hello");
        l1 ad = post("2", "buy");
        ad.e = new Object();
        l1 giveaway = post("3", "Big GIVEAWAY today");
        l1 last = post("4", "bye");
        List built = build(new ArrayList(List.of(first, ad, new r1(), giveaway, last)));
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

        b1 whoToFollow = new b1(List.of(post("11", "hi")), "m1", "d", null, 1L, "who-to-follow-1", null);
        b1 trends = new b1(List.of(post("12", "hi")), "m2", "d", null, 1L, "module-2", type("trends"));
        b1 emptied = new b1(List.of(post("13", "spam")), "m3", "d", null, 1L, "module-3", null);
        l1 x = post("21", "one");
        l1 z = post("23", "three");
        e1 wrappedZ = new e1(z, false);
        u0 type = type("conversation");
        b1 module = new b1(List.of(x, post("22", "spam"), wrappedZ), "m4", "shown", new l(List.of("21", "22", "23")),
                7L, "module-4", type);
        b1 inner = new b1(List.of(post("31", "spam"), post("32", "ok")), "m5", "d", null, 2L, "module-5", null);
        e1 wrapper = new e1(inner, true);
        e1 wrappedSpam = new e1(post("33", "spam"), true);

        List built = build(List.of(whoToFollow, trends, emptied, module, wrapper, wrappedSpam));
        assertEquals(2, built.size());
        b1 rebuilt = (b1) built.get(0);
        assertEquals(List.of(x, wrappedZ), rebuilt.a);
        assertEquals(List.of("21", "23"), ((l) rebuilt.d).a);
        assertEquals("m4", rebuilt.b);
        assertEquals("shown", rebuilt.c);
        assertEquals(7L, rebuilt.e);
        assertEquals("module-4", rebuilt.f);
        assertSame(type, rebuilt.g);
        e1 rewrapped = (e1) built.get(1);
        assertTrue(rewrapped.b);
        assertEquals("32", ((l1) ((b1) rewrapped.a).a.get(0)).getId().toString());
        assertEquals(1, ((b1) rewrapped.a).a.size());
    }

    @Test
    public void verifiedKindAndAiDisclosureHidePosts() throws Throwable {
        store.putString("filter_verified", "Blue");
        store.putString("verified_whitelist", "@Carol");
        store.putBoolean("filter_ai", true);
        install(true);

        l1 whitelisted = post("41", "hi", "carol", "", Kind.Blue, "u9", null);
        l1 root = post("42", "root", "bob", "", Kind.None, "u1", null);
        l1 sameAuthor = post("43", "reply", "dave", "42", Kind.Blue, "u1", null);
        l1 missingLink = post("44", "reply", "erin", "49", Kind.Blue, "u2", null);
        l1 aiFlagged = post("45", "made by ai", "gina", "", Kind.None, "u4", flags(true));
        l1 notFlagged = post("46", "by hand", "hank", "", Kind.None, "u5", flags(false));

        assertEquals(List.of(whitelisted, root, sameAuthor, notFlagged),
                build(List.of(whitelisted, root, sameAuthor, missingLink, aiFlagged, notFlagged)));
    }

    @Test
    public void aPostWithoutDataLeavesTheAiFilterRunning() throws Throwable {
        store.putBoolean("filter_ai", true);
        install(true);

        l1 bare = post("51", "hi");
        bare.a = new o1();
        l1 aiFlagged = post("52", "made by ai", "gina", "", Kind.None, "u4", flags(true));
        assertEquals(List.of(bare), build(List.of(bare, aiFlagged)));
    }

    @Test
    public void optionalPromotedUserAndPremiumPromptFilters() throws Throwable {
        store.putBoolean("filter_ads", true);
        store.putBoolean("hide_premium_upsell", true);
        install(true);

        g2 promotedUser = user("user-1", new Object());
        g2 promotedById = user("promoted-user-2", null);
        g2 user = user("user-3", null);
        t1 upsell = prompt("premium_upsell");
        t1 prompt = prompt("notifications_prompt");
        assertEquals(List.of(user, prompt), build(List.of(promotedUser, promotedById, user, upsell, prompt)));

        // Without the optional contracts the core filter still installs and runs.
        XposedFramework.reset();
        install(false);
        assertNotNull(warnings.get("timeline.promoted_users"));
        assertNotNull(warnings.get("timeline.premium_prompts"));
        l1 ad = post("1", "buy");
        ad.e = new Object();
        l1 kept = post("2", "hello");
        assertEquals(List.of(promotedUser, kept), build(List.of(promotedUser, ad, kept)));
    }

    @Test
    public void modelMismatchKeepsTheHostListAndWarnsOnce() throws Throwable {
        store.putBoolean("filter_ads", true);
        install(true);

        l1 mismatched = post("1", "hello");
        mismatched.g = "not a server type";
        l1 ad = post("2", "buy");
        ad.e = new Object();
        List items = List.of(ad, mismatched);
        assertSame(items, build(items));
        assertNotNull(warnings.remove("timeline_runtime"));
        assertSame(items, build(items));
        assertNull(warnings.get("timeline_runtime"));
    }
}
