package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import com.x.android.main.MainActivity;
import com.x.models.kh;
import com.x.models.s4;
import com.x.models.timelines.items.l1;
import com.x.profile.e;
import com.x.profile.f0;
import com.x.repositories.urt.u1;
import com.x.urt.d;
import com.x.urt.instructions.c;
import com.x.urt.instructions.k;
import com.x.urt.j1;
import com.x.urt.l0;
import com.x.urt.s1;
import com.x.urt.y;
import kotlinx.coroutines.flow.b0;
import kotlinx.coroutines.flow.x2;
import xtarget.BottomNavigation;
import xtarget.ColorStyle;
import xtarget.ComposeTypeface;
import xtarget.DownloadAction;
import com.x.models.timelines.d0;
import xtarget.LinkHandler;
import xtarget.NavigationItem;
import xtarget.QualitySelector;
import xtarget.ReplySort;
import xtarget.SensitiveMedia;
import xtarget.UrlEntity;
import xtarget.UserRecommendations;
import xtarget.VideoQualities;
import xtarget.VideoQuality;

/**
 * Hook groups of HookSupport.installHookGroups over the stand-in X (HostDex: the stand-ins under
 * com/, kotlinx/ and xtarget/ scanned with the packaged host rules), each joined from the startup
 * to X calling the hooked member.
 */
@RunWith(RobolectricTestRunner.class)
public class HookGroupsJobTest {
    final DexMapping saved = DexReflectionUtils.cache;
    Application app;
    StorageHelper settings;
    StartupStatusMap warnings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = new StorageHelper(app);
        warnings = new StartupStatusMap();
    }

    @After
    public void reset() {
        XposedFramework.reset();
        HookSupport.customTypeface = null;
        DexReflectionUtils.cache = saved;
        MediaDownloadJobTest.Store.rows.clear();
    }

    /** Discovers the stand-in X with the packaged rules, as the start does, and runs the startup's groups. */
    void install() throws Exception {
        HostDex.discover();
        HookSupport.installHookGroups(new ModuleEntry(), app, getClass().getClassLoader(), settings, warnings);
    }

    @Test
    public void profileTimelineStartsOnTheChosenMediaTabAndSort() throws Throwable {
        settings.putString2("default_media_tab", "Videos");
        settings.putString2("default_profile_sort", "Popular");
        install();
        assertEquals("媒体默认子标签 / Latest-Popular 初始状态 Hook 已安装，待真机验证", warnings.get("profile_defaults"));

        Constructor<?> timeline = com.x.profile.timeline.d.class.getConstructors()[0];
        Object[] args = new Object[18];
        args[0] = List.of(f0.Posts, f0.Photos, f0.Videos);
        args[1] = f0.Photos;
        com.x.profile.timeline.d built = (com.x.profile.timeline.d) XposedFramework.invoke(timeline, null, args);
        // The deferred media tab and the flows X starts from take the settings.
        assertSame(f0.Videos, built.r);
        assertSame(f0.Videos, built.tab.value);
        assertEquals(true, built.sort.value);
        // A tab outside the media sub-tabs stays.
        args[1] = f0.Posts;
        assertSame(f0.Posts, ((com.x.profile.timeline.d) XposedFramework.invoke(timeline, null, args)).r);
    }

    @Test
    public void scrolledHomeFeedKeepsItsPlaceUnlessADeepLinkJustOpened() throws Throwable {
        settings.putBoolean2("disable_auto_scroll", true);
        install();
        assertEquals("禁止自动回顶 Hook 已安装，待真机验证", warnings.get("scroll"));

        Method event = y.class.getMethod("l", s1.class);
        Method apply = c.class.getMethod("invoke", Object.class, Object.class);
        y home = new y();
        home.c = new u1(d0.FOR_YOU);
        c instructions = new c();
        instructions.u = new k();
        instructions.u.c = new d();
        instructions.u.c.b = home;
        j1 top = new j1(new l0(0, 0));
        List<Object> items = List.of("entries", top, "cursor");

        // Before any position, and at the top, X's instructions stay.
        assertSame(items, XposedFramework.invoke(apply, instructions, items, null));
        XposedFramework.invoke(event, home, top);
        assertSame(items, XposedFramework.invoke(apply, instructions, items, null));
        // Scrolled down, the position items are dropped.
        XposedFramework.invoke(event, home, new j1(new l0(12, 40)));
        assertEquals(List.of("entries", "cursor"), XposedFramework.invoke(apply, instructions, items, null));
        // Another feed than the home feeds keeps them.
        home.c = new u1(d0.BOOKMARKS);
        assertSame(items, XposedFramework.invoke(apply, instructions, items, null));
        home.c = new u1(d0.FOR_YOU);
        // A deep link lets X scroll to the linked post for a while.
        XposedFramework.invoke(MainActivity.class.getMethod("onNewIntent", Intent.class), Robolectric.buildActivity(MainActivity.class).get(),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/jack/status/20")));
        assertSame(items, XposedFramework.invoke(apply, instructions, items, null));
        // With the setting off, nothing is dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
        assertEquals(List.of("entries", "cursor"), XposedFramework.invoke(apply, instructions, items, null));
        settings.putBoolean2("disable_auto_scroll", false);
        assertSame(items, XposedFramework.invoke(apply, instructions, items, null));
    }


    @Test
    public void appearanceShowsSensitiveMediaAndForcesTheAccentStyle() throws Throwable {
        install();
        assertEquals("敏感媒体与主题色 Hook 已安装，待真机验证", warnings.get("appearance"));
        Method bind = SensitiveMedia.class.getMethod("bind");
        Method style = ColorStyle.class.getMethod("style", int.class, int.class, int.class, int.class, boolean.class);

        SensitiveMedia media = new SensitiveMedia();
        ColorStyle colors = new ColorStyle();
        XposedFramework.invoke(bind, media);
        XposedFramework.invoke(style, colors, 0, 0, 0, 0, false);
        assertEquals("warning", media.cover);
        assertEquals(false, colors.accented);

        settings.putBoolean2("show_sensitive_media", true);
        settings.putBoolean2("enable_color_customization", true);
        XposedFramework.invoke(bind, media);
        XposedFramework.invoke(style, colors, 0, 0, 0, 0, false);
        assertEquals(null, media.cover);
        assertEquals(true, colors.accented);
        // Only style kinds 0 and 1 are forced.
        colors.kind = 2;
        XposedFramework.invoke(style, colors, 0, 0, 0, 0, false);
        assertEquals(false, colors.accented);
    }

    @Test
    public void canonicalLinksReplaceRecordedShortLinks() throws Throwable {
        install();
        assertEquals("规范链接 Hook 已安装，待真机验证", warnings.get("canonical"));
        Constructor<?> entity = UrlEntity.class.getConstructor(String.class, String.class);
        Method handle = LinkHandler.class.getMethod("handle", int.class, String.class);

        // Off, nothing is recorded or replaced.
        XposedFramework.invoke(entity, null, "https://t.co/a", "https://example.com/a");
        assertEquals("https://t.co/a", XposedFramework.invoke(handle, new LinkHandler(), 0, "https://t.co/a"));

        settings.putBoolean2("use_canonical_urls", true);
        XposedFramework.invoke(entity, null, "https://t.co/a", "https://example.com/a");
        // Only a t.co link to a web destination is recorded.
        XposedFramework.invoke(entity, null, "https://t.co/b", "ftp://example.com/b");
        XposedFramework.invoke(entity, null, "https://bit.ly/c", "https://example.com/c");
        assertEquals("https://example.com/a", XposedFramework.invoke(handle, new LinkHandler(), 0, "https://t.co/a"));
        assertEquals("https://t.co/b", XposedFramework.invoke(handle, new LinkHandler(), 0, "https://t.co/b"));
        assertEquals("https://bit.ly/c", XposedFramework.invoke(handle, new LinkHandler(), 0, "https://bit.ly/c"));
    }

    @Test
    public void playbackPicksTheBestQualityOfTheTargets() throws Throwable {
        install();
        assertEquals("最高画质 Hook 已安装，待真机验证", warnings.get("playback"));
        Method select = QualitySelector.class.getMethod("select", VideoQualities.class, int[].class);
        VideoQualities qualities = new VideoQualities(new VideoQuality("480p", 480, 854, 480), new VideoQuality("720p", 720, 1280, 720),
                new VideoQuality("720p wide", 720, 1680, 720), null);
        int[] targets = {0, 1, 2, 3};

        assertSame(targets, XposedFramework.invoke(select, new QualitySelector(), qualities, targets));
        settings.putBoolean2("force_high_quality_video", true);
        assertArrayEquals(new int[] {2}, (int[]) XposedFramework.invoke(select, new QualitySelector(), qualities, targets));
        // One target leaves nothing to choose.
        int[] one = {0};
        assertSame(one, XposedFramework.invoke(select, new QualitySelector(), qualities, one));
    }

    @Test
    public void replySortStartsFromTheChosenOrder() throws Throwable {
        settings.putString2("reply_sort", "Recency");
        install();
        assertEquals("回复默认排序 Hook 已安装，待真机验证", warnings.get("reply_sort"));
        Method stateFlow = b0.class.getMethod("c", Object.class);

        assertSame(ReplySort.Recency, ((x2) XposedFramework.invoke(stateFlow, null, ReplySort.Relevance)).value);
        // Other states, an unknown or an empty value keep X's.
        assertEquals("Relevance", ((x2) XposedFramework.invoke(stateFlow, null, "Relevance")).value);
        settings.putString2("reply_sort", "Top");
        assertSame(ReplySort.Relevance, ((x2) XposedFramework.invoke(stateFlow, null, ReplySort.Relevance)).value);
        settings.putString2("reply_sort", "");
        assertSame(ReplySort.Likes, ((x2) XposedFramework.invoke(stateFlow, null, ReplySort.Likes)).value);
    }

    @Test
    public void recommendedUsersAreLeftOutWithTheTimelineSetting() throws Throwable {
        install();
        assertEquals("推荐关注隐藏 Hook 已安装，待真机验证", warnings.get("recommended_users"));
        Constructor<?> module = UserRecommendations.class.getConstructor(String.class, List.class);
        assertEquals(List.of("jack"), ((UserRecommendations) XposedFramework.invoke(module, null, "wtf", List.of("jack"))).users);
        settings.putBoolean2("hide_recommended_users", true);
        assertEquals(List.of(), ((UserRecommendations) XposedFramework.invoke(module, null, "wtf", List.of("jack"))).users);
    }

    @Test
    public void bottomNavigationAndProfileTabsFollowTheirHiddenAndOrderSettings() throws Throwable {
        install();
        assertEquals("Hook 已安装，待真机验证", warnings.get("bottom_navigation"));
        Method profile = e.class.getMethod("invokeSuspend", Object.class);
        Method show = BottomNavigation.class.getMethod("show", List.class);
        List items = List.of(NavigationItem.HOME, NavigationItem.EXPLORE, NavigationItem.GROK, NavigationItem.NOTIFICATIONS, NavigationItem.DM);
        e scope = new e();

        assertSame(items, XposedFramework.invoke(show, new BottomNavigation(), items));
        XposedFramework.invoke(profile, scope, (Object) null);
        assertEquals(List.of(f0.Posts, f0.Media, f0.Photos, f0.Videos), scope.shown);

        // Hidden items go first; the listed ones lead in their order (names X lacks are skipped),
        // the rest follow as X had them.
        settings.putString2("nav_hidden", "GROK");
        settings.putString2("nav_order", "NOTIFICATIONS\nSPACES\nDM");
        settings.putString2("profile_hidden", "Videos");
        settings.putString2("profile_order", "Media\nPhotos");
        assertEquals(List.of(NavigationItem.NOTIFICATIONS, NavigationItem.DM, NavigationItem.HOME, NavigationItem.EXPLORE),
                XposedFramework.invoke(show, new BottomNavigation(), items));
        XposedFramework.invoke(profile, scope, (Object) null);
        assertEquals(List.of(f0.Media, f0.Photos, f0.Posts), scope.shown);
        // At least one item stays.
        settings.putString2("nav_hidden", "HOME\nEXPLORE\nGROK\nNOTIFICATIONS\nDM");
        assertEquals(List.of(NavigationItem.HOME), XposedFramework.invoke(show, new BottomNavigation(), items));
    }

    /** A hidden home tab is left out of the tabs X's home screen builds; X's tab list built elsewhere keeps it. */
    @Test
    public void homeScreenLeavesOutAHiddenTab() throws Throwable {
        install();
        assertEquals("Hook 已安装，待真机验证", warnings.get("home_tabs"));
        Constructor<?> home = com.x.home.tabbed.p.class.getConstructors()[0];
        Object[] args = new Object[home.getParameterCount()];
        assertEquals(List.of(com.x.home.tabbed.p.Tab.ForYou, com.x.home.tabbed.p.Tab.Following, "Pinned:42"),
                ((com.x.home.tabbed.p) XposedFramework.invoke(home, null, args)).tabs);
        settings.putString2("home_hidden", "ForYou");
        assertEquals(List.of(com.x.home.tabbed.p.Tab.Following, "Pinned:42"), ((com.x.home.tabbed.p) XposedFramework.invoke(home, null, args)).tabs);
        Object[] tabs = {com.x.home.tabbed.p.Tab.ForYou};
        assertEquals(List.of(com.x.home.tabbed.p.Tab.ForYou), XposedFramework.invoke(com.x.models.cards.x4.class.getMethod("B", Object[].class), null, (Object) tabs));
    }

    @Test
    public void composeTextTakesTheImportedOrTheSystemFont() throws Throwable {
        java.nio.file.Files.write(new java.io.File(app.getFilesDir(), "xai_custom_font.ttf").toPath(), new byte[] {0, 1, 0, 0});
        install();
        assertEquals("自定义/系统字体 Hook 已安装，待真机验证", warnings.get("custom_font_apply"));
        Method resolve = ComposeTypeface.class.getMethod("resolve", Object.class);
        Typeface imported = HookSupport.customTypeface;
        assertNotNull(imported);

        assertSame(Typeface.SERIF, XposedFramework.invoke(resolve, new ComposeTypeface(), "body"));
        settings.putBoolean2("system_font_enabled", true);
        assertSame(Typeface.DEFAULT, XposedFramework.invoke(resolve, new ComposeTypeface(), "body"));
        settings.putBoolean2("system_font_enabled", false);
        settings.putBoolean2("custom_font_enabled", true);
        assertSame(imported, XposedFramework.invoke(resolve, new ComposeTypeface(), "body"));
    }

    /**
     * With the router on, X's save of a post's media is the module's download of the whole post:
     * the files are named by the template from the post's author and text, and the third-party
     * download asks about the post's link; X's own save does not run.
     */
    @Test
    public void downloadRouterTakesOverXsDownloadForTheWholeEntry() throws Throwable {
        install();
        assertEquals("下载路由 Hook 已安装，待真机验证", warnings.get("download_router"));
        Robolectric.buildActivity(Activity.class).setup();
        Method save = DownloadAction.class.getMethod("save", s4.class);
        DownloadAction action = new DownloadAction();
        action.b = new l1("20", "Three cats at dawn", new kh("someone", "5"));
        action.b.media = List.of(new s4("https://pbs.twimg.com/media/abc.jpg"), new s4("https://pbs.twimg.com/media/def.jpg"));
        XposedFramework.invoke(save, action, action.b.media.get(0));
        assertEquals(1, action.downloads);

        settings.putBoolean2("enable_download_router", true);
        settings.putBoolean2("download_custom_name", true);
        settings.putBoolean2("download_official_direct", true);
        settings.putString2("download_name_template", "#author#_#desc#_#index#");
        Robolectric.buildContentProvider(MediaDownloadJobTest.Store.class).create("media");
        for (String row : List.of("1", "2")) {
            org.robolectric.Shadows.shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external_primary/downloads/" + row), new java.io.ByteArrayOutputStream());
        }
        try (PostGestureJobTest.Cdn cdn = new PostGestureJobTest.Cdn(new byte[5000])) {
            long done = MediaDownloadManager.downloadExecutor.executor.getCompletedTaskCount();
            XposedFramework.invoke(save, action, action.b.media.get(0));
            PostGestureJobTest.awaitDownloads(done);
        }
        List<String> names = new java.util.ArrayList<>();
        MediaDownloadJobTest.Store.rows.values().forEach(row -> names.add(row.getAsString("_display_name")));
        assertEquals(List.of("someone_Three cats at dawn_1.jpg", "someone_Three cats at dawn_2.jpg"), names);

        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", ex -> {
            asked.add(ex.getRequestURI().getQuery());
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        settings.putString2("download_method", "third_party");
        settings.putBoolean2("third_party_download_direct", true);
        settings.putString2("third_party_get_template", "http://127.0.0.1:" + server.getAddress().getPort() + "/api?app_id={app_id}&url={url}");
        try {
            long done = MediaDownloadManager.downloadExecutor.executor.getCompletedTaskCount();
            XposedFramework.invoke(save, action, action.b.media.get(0));
            PostGestureJobTest.awaitDownloads(done);
        } finally {
            server.stop(0);
        }
        assertEquals(List.of("app_id=&url=https://x.com/someone/status/20"), asked);
        assertEquals(1, action.downloads);
    }
}
