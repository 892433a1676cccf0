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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.arkivanov.decompose.router.pages.a;
import com.stripe.android.uicore.elements.e2;
import com.x.android.main.MainActivity;
import com.x.home.tabbed.p;
import com.x.models.pinnedtimelines.n;
import com.x.models.timelines.d;
import com.x.models.timelines.d0;
import com.x.models.timelines.items.j0;
import com.x.repositories.urt.z;
import com.x.urt.g1;
import com.x.urt.s1;
import com.x.urt.y;
import kotlinx.coroutines.flow.f2;
import xtarget.HomePager;
import xtarget.HomeRestoreFlags;
import xtarget.IdentifiabilityAccessor;

/**
 * The timeline_behavior hook group (HookGroupTask kind 0) installed as the startup does, from the
 * packaged rules' discovery of the stand-in X (src/test/java/com/x/...): automatic refreshes of a
 * filled timeline are skipped with disable_refresh on, except in the 15 s after a deep link, inside
 * an explicit refresh callback, or for paging; the selected home tab is saved per account and
 * restored on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineBehaviourJobTest {
    public enum Component { FOR_YOU, FOLLOWING }
    public interface Call { void run() throws Throwable; }

    /** The shown timeline's content. */
    static class ContentFlow extends f2 {
        Object value;
        @Override public Object d() { return value; }
    }
    /** X's repository of the For you timeline, counting its fetches. */
    static class TimelineRepository extends z {
        d0 scope = d0.FOR_YOU;
        ContentFlow flow = new ContentFlow();
        int fetches;
        @Override public d0 a() { return scope; }
        @Override public f2 l() { return flow; }
        @Override public Object q(d type, j0 cursor) { fetches++; return "page"; }
    }
    static class UrtTimeline extends y {
        int events;
        @Override public void l(s1 event) { events++; }
    }
    /** X's explicit refresh callbacks, running the refresh they are handed. */
    static class ExplicitRefresh extends e2 {
        @Override public Object invoke(Object action, Object unused) { run(action); return null; }
    }
    static class CommunityRefresh extends com.x.communities.impl.main.d {
        @Override public Object invoke(Object action) { run(action); return null; }
    }
    static void run(Object action) {
        try {
            ((Call) action).run();
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
    }
    /** The account the home screen's identifiability accessor stands for. */
    static class Account extends IdentifiabilityAccessor {
        final Long id;
        Account(Long id) { this.id = id; }
        @Override public String toString() { return String.valueOf(id); }
    }
    static class Pager extends HomePager {
        a pages;
        @Override public a a() { return pages; }
    }
    static class PinnedTimeline extends n {
        final String id;
        PinnedTimeline(String id) { this.id = id; }
        @Override public String b() { return id; }
    }
    /** The home screen, recording the page it selects and whether it refreshes on returning. */
    static class HomeTabs extends p {
        int selected = -1;
        boolean refreshed;
        HomeTabs() { super(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null); }
        @Override public void D(int previous, int index) { selected = index; }
        @Override public void g(boolean animate, boolean refresh) { refreshed = refresh; }
    }

    Application app;
    StorageHelper settings;
    StartupStatusMap warnings;
    TimelineRepository repository;
    Method fetch;

    @Before
    public void install() throws Exception {
        HostDex.discover();
        app = RuntimeEnvironment.getApplication();
        settings = new StorageHelper(app);
        warnings = new StartupStatusMap();
        new HookGroupTask(new ModuleEntry(), app, getClass().getClassLoader(), settings, warnings, 0).run();
        repository = new TimelineRepository();
        repository.flow.value = List.of("post");
        fetch = z.class.getMethod("q", d.class, j0.class);
    }

    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
    }

    /** Whether X's automatic refresh of the filled timeline reached the repository. */
    boolean autoRefreshRuns() throws Throwable {
        int before = repository.fetches;
        XposedFramework.invoke(fetch, repository, d.AUTO_REFRESH, null);
        return repository.fetches > before;
    }

    boolean refreshEventRuns(s1 event) throws Throwable {
        UrtTimeline timeline = new UrtTimeline();
        timeline.c = repository;
        XposedFramework.invoke(y.class.getMethod("l", s1.class), timeline, event);
        return timeline.events == 1;
    }

    boolean homeReturnRefreshes() throws Throwable {
        HomeTabs home = new HomeTabs();
        XposedFramework.invoke(p.class.getMethod("g", boolean.class, boolean.class), home, true, true);
        return home.refreshed;
    }

    static HomeTabs homeOf(Long account, List configs) {
        HomeTabs home = new HomeTabs();
        home.M = new Account(account);
        home.c = new HomeRestoreFlags();
        home.c.c = -1;
        Pager pager = new Pager();
        pager.pages = new a();
        pager.pages.a = new ArrayList();
        for (Object config : configs) pager.pages.a.add(new com.arkivanov.decompose.d(config));
        home.V = pager;
        return home;
    }

    static com.x.home.b1 pinned(String id) {
        com.x.home.b1 page = new com.x.home.b1();
        page.a = new PinnedTimeline(id);
        return page;
    }

    static com.x.home.p fixed(Component component) {
        com.x.home.p page = new com.x.home.p();
        page.b = component;
        return page;
    }

    static void restore(HomeTabs home, List configs) throws Throwable {
        XposedFramework.invoke(p.class.getMethod("B", List.class), home, configs);
    }

    static void select(HomeTabs home, int index) throws Throwable {
        XposedFramework.invoke(p.class.getMethod("D", int.class, int.class), home, 0, index);
    }

    @Test
    public void refreshIsSkippedOutsideTheDeepLinkWindowAndTheHomeTabComesBack() throws Throwable {
        settings.putBoolean2("disable_refresh", true);
        assertEquals("自动刷新三层 Hook 已安装；保留空数据、游标、深链及独立手动事件", warnings.get("refresh"));

        // A filled For you timeline: the automatic request, the refresh event and the refresh on
        // returning home are all dropped.
        assertNull(XposedFramework.invoke(fetch, repository, d.AUTO_REFRESH, null));
        assertEquals(0, repository.fetches);
        assertFalse(refreshEventRuns(new g1()));
        assertFalse(homeReturnRefreshes());

        // A status link opened in X lets them through for the next 15 s.
        Method onNewIntent = MainActivity.class.getMethod("onNewIntent", Intent.class);
        XposedFramework.invoke(onNewIntent, new MainActivity(), new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/jack/status/20")));
        assertEquals("page", XposedFramework.invoke(fetch, repository, d.AUTO_REFRESH, null));
        assertTrue(refreshEventRuns(new g1()));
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
        assertTrue(refreshEventRuns(new g1()));
        assertTrue(homeReturnRefreshes());

        settings.putBoolean2("disable_refresh", true);
        XposedFramework.invoke(fetch, repository, d.PULL_TO_REFRESH, null);
        XposedFramework.invoke(fetch, repository, d.AUTO_REFRESH, new j0());
        assertEquals(3, repository.fetches);
        // Only the refresh event type is considered.
        assertTrue(refreshEventRuns(new s1()));
        // An explicit refresh callback of X runs its refresh, on either callback.
        Call refresh = () -> assertTrue(autoRefreshRuns());
        XposedFramework.invoke(e2.class.getMethod("invoke", Object.class, Object.class), new ExplicitRefresh(), refresh, null);
        XposedFramework.invoke(com.x.communities.impl.main.d.class.getMethod("invoke", Object.class), new CommunityRefresh(), refresh);
        assertFalse(autoRefreshRuns());

        repository.scope = d0.BOOKMARKS;
        assertTrue(autoRefreshRuns());
        repository.scope = d0.FOR_YOU;
        repository.flow.value = List.of();
        assertTrue(autoRefreshRuns());
        assertTrue(refreshEventRuns(new g1()));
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
        MainActivity started = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN, Uri.parse("https://x.com/i/status/5"))).get();
        XposedFramework.invoke(onCreate, started, (Object) null);
        assertTrue(autoRefreshRuns());
    }

    @Test
    public void adapterMismatchKeepsTheRefreshAndIsReported() throws Throwable {
        settings.putBoolean2("disable_refresh", true);
        repository.flow = null;
        assertTrue(autoRefreshRuns());
        assertTrue(refreshEventRuns(new g1()));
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
