package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Method;
import java.time.Duration;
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
import org.robolectric.Shadows;

/**
 * The timeline_behavior hook group (HookGroupTask kind 0) installed as the startup does over fake
 * X classes: automatic refreshes of a filled timeline are skipped with disable_refresh on, except
 * in the 15 s after a deep link, inside an explicit refresh callback, or for paging; the selected
 * home tab is saved per account and restored on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineBehaviourJobTest {
    /** com.x.android.main.MainActivity */
    public static class MainActivity extends Activity {
        public void onCreate(Bundle state) { }
        public void onNewIntent(Intent intent) { }
    }

    /** com.x.models.timelines.d */
    public enum RefreshType { AUTO_REFRESH, PULL_TO_REFRESH }
    /** com.x.models.timelines.items.j0: a paging cursor. */
    public static class TimelineKey { }
    public enum Scope { FOR_YOU, BOOKMARKS }
    /** kotlinx.coroutines.flow.f2: the state flow of the shown timeline. */
    public static class ContentFlow {
        public Object value;
        public Object d() { return value; }
    }
    /** com.x.repositories.urt.u1 */
    public static class TimelineSource {
        public Scope scope = Scope.FOR_YOU;
        public ContentFlow flow = new ContentFlow();
        public Scope a() { return scope; }
        public ContentFlow l() { return flow; }
    }
    /** com.x.repositories.urt.z */
    public static class TimelineRepository extends TimelineSource {
        public int fetches;
        public Object q(RefreshType type, TimelineKey key) { fetches++; return "page"; }
    }
    /** com.x.urt.s1 */
    public static class UrtEvent { }
    /** com.x.urt.g1 */
    public static class RefreshEvent extends UrtEvent { }
    /** com.x.urt.y */
    public static class UrtTimeline {
        public TimelineSource c;
        public int events;
        public void l(UrtEvent event) { events++; }
    }
    public interface Call { void run() throws Throwable; }
    /** com.stripe.android.uicore.elements.e2: an explicit refresh callback. */
    public static class ExplicitRefresh {
        public Object invoke(Object action, Object unused) throws Throwable { ((Call) action).run(); return null; }
    }
    /** com.x.communities.impl.main.d */
    public static class CommunityRefresh {
        public Object invoke(Object action) throws Throwable { ((Call) action).run(); return null; }
    }

    public static class Account {
        public final Long id;
        public Account(Long id) { this.id = id; }
    }
    /** com.bumptech.glide.g: the account id of the home screen's identifiability accessor. */
    public static class Glide {
        public static Object I(Account account, int flags) { return account.id; }
    }
    public static class RestoreFlags { public int c = -1; }
    /** com.arkivanov.decompose.router.pages.a */
    public static class Pages { public List a; }
    public static class Pager {
        public Pages pages;
        public Pages a() { return pages; }
    }
    /** com.arkivanov.decompose.d: one page child. */
    public static class Child {
        public final Object config;
        public Child(Object config) { this.config = config; }
        public Object a() { return config; }
    }
    /** com.x.models.pinnedtimelines.n */
    public static class PinnedTimeline {
        public final String id;
        public PinnedTimeline(String id) { this.id = id; }
        public String b() { return id; }
    }
    /** com.x.home.b1 */
    public static class PinnedPage { public PinnedTimeline a; }
    public enum Component { FOR_YOU, FOLLOWING }
    /** com.x.home.p */
    public static class FixedPage { public Component b; }
    /** com.x.home.tabbed.p */
    public static class HomeTabs {
        public Account M;
        public RestoreFlags c = new RestoreFlags();
        public Pager V = new Pager();
        public int selected = -1;
        public boolean refreshed;
        public void B(List pages) { }
        public void D(int previous, int index) { selected = index; }
        public void g(boolean animate, boolean refresh) { refreshed = refresh; }
    }

    Application app;
    StorageHelper settings;
    StartupStatusMap warnings;
    TimelineRepository repository;
    Method fetch;

    @Before
    public void install() throws Exception {
        Map<String, String> classes = new HashMap<>();
        map(classes, "com.x.android.main.MainActivity", MainActivity.class);
        map(classes, "com.x.models.timelines.d", RefreshType.class);
        map(classes, "com.x.models.timelines.items.j0", TimelineKey.class);
        map(classes, "kotlinx.coroutines.flow.f2", ContentFlow.class);
        map(classes, "com.x.repositories.urt.u1", TimelineSource.class);
        map(classes, "com.x.repositories.urt.z", TimelineRepository.class);
        map(classes, "com.x.urt.s1", UrtEvent.class);
        map(classes, "com.x.urt.g1", RefreshEvent.class);
        map(classes, "com.x.urt.y", UrtTimeline.class);
        map(classes, "com.stripe.android.uicore.elements.e2", ExplicitRefresh.class);
        map(classes, "com.x.communities.impl.main.d", CommunityRefresh.class);
        map(classes, "com.bumptech.glide.g", Glide.class);
        map(classes, "com.arkivanov.decompose.router.pages.a", Pages.class);
        map(classes, "com.arkivanov.decompose.d", Child.class);
        map(classes, "com.x.models.pinnedtimelines.n", PinnedTimeline.class);
        map(classes, "com.x.home.b1", PinnedPage.class);
        map(classes, "com.x.home.p", FixedPage.class);
        map(classes, "com.x.home.tabbed.p", HomeTabs.class);
        DexReflectionUtils.cache = new DexMapping(classes, Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
        app = RuntimeEnvironment.getApplication();
        settings = new StorageHelper(app);
        warnings = new StartupStatusMap();
        new HookGroupTask(new ModuleEntry(), app, getClass().getClassLoader(), settings, warnings, 0).run();
        repository = new TimelineRepository();
        repository.flow.value = List.of("post");
        fetch = TimelineRepository.class.getMethod("q", RefreshType.class, TimelineKey.class);
    }

    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
    }

    static void map(Map<String, String> classes, String readable, Class<?> fake) {
        classes.put("L" + readable.replace('.', '/') + ";", "L" + fake.getName().replace('.', '/') + ";");
    }

    /** Whether X's automatic refresh of the filled timeline reached the repository. */
    boolean autoRefreshRuns() throws Throwable {
        int before = repository.fetches;
        XposedFramework.invoke(fetch, repository, RefreshType.AUTO_REFRESH, null);
        return repository.fetches > before;
    }

    boolean refreshEventRuns(UrtEvent event) throws Throwable {
        UrtTimeline timeline = new UrtTimeline();
        timeline.c = repository;
        XposedFramework.invoke(UrtTimeline.class.getMethod("l", UrtEvent.class), timeline, event);
        return timeline.events == 1;
    }

    boolean homeReturnRefreshes() throws Throwable {
        HomeTabs home = new HomeTabs();
        XposedFramework.invoke(HomeTabs.class.getMethod("g", boolean.class, boolean.class), home, true, true);
        return home.refreshed;
    }

    static HomeTabs homeOf(Long account, List configs) {
        HomeTabs home = new HomeTabs();
        home.M = new Account(account);
        home.V.pages = new Pages();
        home.V.pages.a = new ArrayList();
        for (Object config : configs) home.V.pages.a.add(new Child(config));
        return home;
    }

    static PinnedPage pinned(String id) {
        PinnedPage page = new PinnedPage();
        page.a = new PinnedTimeline(id);
        return page;
    }

    static FixedPage fixed(Component component) {
        FixedPage page = new FixedPage();
        page.b = component;
        return page;
    }

    static void restore(HomeTabs home, List configs) throws Throwable {
        XposedFramework.invoke(HomeTabs.class.getMethod("B", List.class), home, configs);
    }

    static void select(HomeTabs home, int index) throws Throwable {
        XposedFramework.invoke(HomeTabs.class.getMethod("D", int.class, int.class), home, 0, index);
    }

    @Test
    public void refreshIsSkippedOutsideTheDeepLinkWindowAndTheHomeTabComesBack() throws Throwable {
        settings.putBoolean2("disable_refresh", true);
        assertEquals("自动刷新三层 Hook 已安装；保留空数据、游标、深链及独立手动事件", warnings.get("refresh"));

        // A filled For you timeline: the automatic request, the refresh event and the refresh on
        // returning home are all dropped.
        assertNull(XposedFramework.invoke(fetch, repository, RefreshType.AUTO_REFRESH, null));
        assertEquals(0, repository.fetches);
        assertFalse(refreshEventRuns(new RefreshEvent()));
        assertFalse(homeReturnRefreshes());

        // A status link opened in X lets them through for the next 15 s.
        Method onNewIntent = MainActivity.class.getMethod("onNewIntent", Intent.class);
        XposedFramework.invoke(onNewIntent, new MainActivity(), new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/jack/status/20")));
        assertEquals("page", XposedFramework.invoke(fetch, repository, RefreshType.AUTO_REFRESH, null));
        assertTrue(refreshEventRuns(new RefreshEvent()));
        assertTrue(homeReturnRefreshes());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15001));
        assertFalse(autoRefreshRuns());

        // The page picked on the home screen is saved for its account and opened on the next start.
        List configs = List.of(fixed(Component.FOR_YOU), pinned("42"));
        HomeTabs home = homeOf(7L, configs);
        restore(home, configs);
        assertEquals(-1, home.c.c);
        select(home, 1);
        assertEquals(1, home.selected);
        assertEquals("pinned:42", settings.getString2("home_tab_last.7"));
        HomeTabs next = homeOf(7L, configs);
        restore(next, configs);
        assertEquals(1, next.c.c);
        HomeTabs otherAccount = homeOf(8L, configs);
        restore(otherAccount, configs);
        assertEquals(-1, otherAccount.c.c);
    }

    @Test
    public void refreshRunsWhenOffEmptyPagedManualOtherScopeOrExplicit() throws Throwable {
        assertTrue(autoRefreshRuns());
        assertTrue(refreshEventRuns(new RefreshEvent()));
        assertTrue(homeReturnRefreshes());

        settings.putBoolean2("disable_refresh", true);
        XposedFramework.invoke(fetch, repository, RefreshType.PULL_TO_REFRESH, null);
        XposedFramework.invoke(fetch, repository, RefreshType.AUTO_REFRESH, new TimelineKey());
        assertEquals(3, repository.fetches);
        // Only the refresh event type is considered.
        assertTrue(refreshEventRuns(new UrtEvent()));
        // An explicit refresh callback of X runs its refresh, on either callback.
        Call refresh = () -> assertTrue(autoRefreshRuns());
        XposedFramework.invoke(ExplicitRefresh.class.getMethod("invoke", Object.class, Object.class), new ExplicitRefresh(), refresh, null);
        XposedFramework.invoke(CommunityRefresh.class.getMethod("invoke", Object.class), new CommunityRefresh(), refresh);
        assertFalse(autoRefreshRuns());

        repository.scope = Scope.BOOKMARKS;
        assertTrue(autoRefreshRuns());
        repository.scope = Scope.FOR_YOU;
        repository.flow.value = List.of();
        assertTrue(autoRefreshRuns());
        assertTrue(refreshEventRuns(new RefreshEvent()));
    }

    @Test
    public void onlyViewOrStatusIntentsWithDataOpenTheDeepLinkWindow() throws Throwable {
        settings.putBoolean2("disable_refresh", true);
        Method onCreate = MainActivity.class.getMethod("onCreate", Bundle.class);
        Method onNewIntent = MainActivity.class.getMethod("onNewIntent", Intent.class);
        XposedFramework.invoke(onNewIntent, new MainActivity(), new Intent(Intent.ACTION_VIEW));
        XposedFramework.invoke(onNewIntent, new MainActivity(), new Intent(Intent.ACTION_MAIN, Uri.parse("https://x.com/home")));
        // An unreadable intent (none handed over) is no deep link, and the call goes on.
        XposedFramework.invoke(onNewIntent, new MainActivity(), (Object) null);
        assertFalse(autoRefreshRuns());

        // onCreate reads the activity's own intent; a status path counts without VIEW.
        MainActivity started = new MainActivity();
        started.setIntent(new Intent(Intent.ACTION_MAIN, Uri.parse("https://x.com/i/status/5")));
        XposedFramework.invoke(onCreate, started, (Object) null);
        assertTrue(autoRefreshRuns());
    }

    @Test
    public void adapterMismatchKeepsTheRefreshAndIsReported() throws Throwable {
        settings.putBoolean2("disable_refresh", true);
        repository.flow = null;
        assertTrue(autoRefreshRuns());
        assertTrue(refreshEventRuns(new RefreshEvent()));
        assertEquals("适配异常，已保留宿主行为", warnings.get("refresh"));
    }

    @Test
    public void homeTabKeepsTheHostChoiceForUnknownPagesAndMismatches() throws Throwable {
        List configs = List.of(fixed(Component.FOR_YOU), fixed(Component.FOLLOWING), "unknown page");
        HomeTabs home = homeOf(7L, configs);
        // Without a recorded account scope nothing is saved.
        select(home, 1);
        assertEquals("", settings.getString2("home_tab_last.7"));
        restore(home, configs);
        select(home, 1);
        assertEquals("page:FOLLOWING", settings.getString2("home_tab_last.7"));
        // Pages that are not remembered and indices outside the list leave the saved page.
        select(home, 2);
        select(home, 5);
        assertEquals("page:FOLLOWING", settings.getString2("home_tab_last.7"));

        // A saved page the host no longer offers keeps the host's first page.
        settings.putString2("home_tab_last.9", "pinned:gone");
        HomeTabs other = homeOf(9L, configs);
        restore(other, configs);
        assertEquals(-1, other.c.c);

        // A home screen without its pager keeps working and the mismatch is reported.
        home.V = null;
        select(home, 0);
        assertEquals(0, home.selected);
        assertEquals("适配异常，已保留宿主行为", warnings.get("home_tab"));
    }
}
