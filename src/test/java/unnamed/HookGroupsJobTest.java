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
import android.os.Bundle;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Hook groups of HookSupport.installHookGroups over stand-in X classes, each joined from the
 * startup to X calling the hooked member: profile_media and the groups whose installers find
 * their targets by the host rules.
 */
@RunWith(RobolectricTestRunner.class)
public class HookGroupsJobTest {
    /** com.x.profile.f0 */
    public enum ProfileTab { Posts, Media, Photos, Videos }

    /** kotlinx.coroutines.flow.x2 */
    public static class StateFlow {
        public final Object value;
        public StateFlow(Object value) { this.value = value; }
    }

    /** kotlinx.coroutines.flow.b0: X's state flow factory. */
    public static class StateFlows {
        public static StateFlow c(Object initial) { return new StateFlow(initial); }
    }

    /** com.x.profile.timeline.d: a profile timeline, which keeps its deferred tab in r. */
    public static class ProfileTimeline {
        public ProfileTab r;
        public StateFlow sort;
        public StateFlow tab;

        public ProfileTimeline(List tabs, ProfileTab initial, Object a, Object b, Object c, Object d, Object e, Object f, Object g,
                               Object h, Object i, Object j, Object k, Object l, Object m, Object n, Object o, Object p) throws Throwable {
            r = initial;
            tab = (StateFlow) XposedFramework.invoke(StateFlows.class.getMethod("c", Object.class), null, initial);
            sort = (StateFlow) XposedFramework.invoke(StateFlows.class.getMethod("c", Object.class), null, false);
        }
    }

    /** com.x.android.main.MainActivity */
    public static class MainActivity extends Activity {
        public void onCreate(Bundle state) { }
        public void onNewIntent(Intent intent) { }
    }
    public enum Scope { FOR_YOU, BOOKMARKS }
    /** com.x.repositories.urt.u1 */
    public static class TimelineSource {
        public final Scope scope;
        public TimelineSource(Scope scope) { this.scope = scope; }
        public Scope a() { return scope; }
    }
    /** com.x.urt.s1 */
    public static class UrtEvent { }
    /** com.x.urt.l0: a position, item and offset. */
    public static class Position {
        public final int a, b;
        public Position(int a, int b) { this.a = a; this.b = b; }
    }
    /** com.x.urt.j1: an item carrying a position. */
    public static class PositionItem extends UrtEvent {
        public final Position a;
        public PositionItem(Position a) { this.a = a; }
    }
    /** com.x.urt.y */
    public static class UrtTimeline {
        public TimelineSource c;
        public void l(UrtEvent event) { }
    }
    /** com.x.urt.d */
    public static class TimelineRef {
        public UrtTimeline b;
    }
    /** com.x.urt.instructions.k */
    public static class InstructionScope {
        public TimelineRef c;
    }
    /** com.x.urt.instructions.c: applies a timeline's instructions. */
    public static class Instructions {
        public InstructionScope u;
        public Object invoke(Object items, Object unused) { return items; }
    }

    /** xai.target.SensitiveMedia: a media view behind its sensitive-media cover. */
    public static class SensitiveMedia {
        public Object cover = "warning";
        public void bind() { }
    }
    /** xai.target.ColorStyle: a style of one kind, whose fifth argument turns the accent on. */
    public static class ColorStyle {
        public byte kind;
        public Object accented;
        public void style(int a, int b, int c, int d, boolean accent) { accented = accent; }
    }

    /** xai.target.UrlEntity: a link's short and expanded url. */
    public static class UrlEntity {
        public final String url;
        public final String expandedUrl;
        public UrlEntity(String url, String expandedUrl) { this.url = url; this.expandedUrl = expandedUrl; }
    }
    /** xai.target.LinkHandler */
    public static class LinkHandler {
        public String handle(int source, String link) { return link; }
    }

    /** One quality of a video: its label, then lines, width and height. */
    public static class Quality {
        public final String a;
        public final int b, c, d;
        public Quality(String a, int b, int c, int d) { this.a = a; this.b = b; this.c = c; this.d = d; }
    }
    public static class Qualities {
        public final Quality[] a;
        public Qualities(Quality... a) { this.a = a; }
    }
    /** xai.target.QualitySelector: plays one of the target qualities. */
    public static class QualitySelector {
        public int[] select(Qualities qualities, int[] targets) { return targets; }
    }

    /** xai.target.ReplySort */
    public enum ReplySort { Relevance, Recency, Likes }

    /** xai.target.UserRecommendations: the recommended users module. */
    public static class UserRecommendations {
        public final List users;
        public UserRecommendations(String id, List users) { this.users = users; }
    }

    /** com.x.profile.e: the profile screen's coroutine, which lists the tabs it shows. */
    public static class ProfileScope {
        public List shown;
        public Object invokeSuspend(Object result) throws Throwable {
            shown = (List) XposedFramework.invoke(kotlin.collections.CollectionsKt.class.getMethod("listOfNotNull", Object[].class), null,
                    (Object) new ProfileTab[] {ProfileTab.Posts, ProfileTab.Media, ProfileTab.Photos, ProfileTab.Videos});
            return null;
        }
    }
    public enum NavItem { HOME, EXPLORE, GROK, NOTIFICATIONS, DM }
    /** xai.target.BottomNavigation: shows the navigation items it is given. */
    public static class BottomNavigation {
        public List show(List items) { return items; }
    }

    /** xai.target.ComposeTypeface: the typeface of X's adapted Compose text. */
    public static class ComposeTypeface {
        public Typeface resolve(Object request) { return Typeface.SERIF; }
    }

    /** com.x.models.z4: a media item with its id. */
    public static class MediaItem {
        public String id;
        public String f() { return id; }
    }
    /** com.x.models.s4: an image item. */
    public static class Image extends MediaItem {
        public String c;
        public Image(String id, String c) { this.id = id; this.c = c; }
    }
    /** com.x.models.media.m3 */
    public static class Video {
        public List e() { return List.of(); }
        public String f() { return ""; }
    }
    /** com.x.models.media.w2 */
    public static class Variant {
        public String a;
        public Integer b;
        public String c;
    }
    /** com.x.models.f6 */
    public static class PostId {
        public String toString() { return "20"; }
    }
    /** com.x.models.c6 */
    public static class Identified {
        public PostId getId() { return null; }
    }
    /** com.x.models.uh */
    public static class Author {
        public String getName() { return ""; }
        public String E() { return ""; }
    }
    /** com.x.models.s5 */
    public static class Post extends Identified {
        public PostId getId() { return new PostId(); }
        public String getUrl() { return "https://x.com/jack/status/20"; }
        public Author h() { return null; }
        public String getText() { return ""; }
    }
    /** com.x.models.timelines.items.l1: a timeline entry and its media items. */
    public static class Entry extends Post {
        public List items;
        public List t() { return items; }
    }
    /** xai.target.DownloadAction: X's download of the tapped media of a post. */
    public static class DownloadAction {
        public Entry b;
        public int downloads;
        public void save(Image tapped) { downloads++; }
    }

    final DexMapping saved = DexReflectionUtils.cache;
    Application app;
    StorageHelper settings;
    StartupStatusMap warnings;
    Map<String, String> classes;
    Map<String, String> methods;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = new StorageHelper(app);
        warnings = new StartupStatusMap();
        classes = new HashMap<>();
        methods = new HashMap<>();
    }

    @After
    public void reset() {
        XposedFramework.reset();
        HookSupport.customTypeface = null;
        DexReflectionUtils.cache = saved;
    }

    void map(String readable, Class<?> fake) {
        classes.put("L" + readable.replace('.', '/') + ";", "L" + fake.getName().replace('.', '/') + ";");
    }

    /** Publishes the stand-ins as discovery does and runs the startup's groups. */
    void install() {
        DexReflectionUtils.cache = new DexMapping(classes, methods, Map.of(), Set.of(), Set.of(), Set.of());
        HookSupport.installHookGroups(new ModuleEntry(), app, getClass().getClassLoader(), settings, warnings);
    }

    @Test
    public void profileTimelineStartsOnTheChosenMediaTabAndSort() throws Throwable {
        map("com.x.profile.f0", ProfileTab.class);
        map("com.x.profile.timeline.d", ProfileTimeline.class);
        map("kotlinx.coroutines.flow.b0", StateFlows.class);
        map("kotlinx.coroutines.flow.x2", StateFlow.class);
        for (String other : new String[] {"kotlinx.coroutines.flow.e2", "com.x.models.ch", "com.x.navigation.go",
                "com.arkivanov.decompose.e", "com.x.profile.c", "com.x.urt.h", "com.x.utils.o",
                "com.x.repositories.profile.e1", "com.x.repositories.profile.l1", "com.x.repositories.profile.i1",
                "com.x.repositories.profile.k1", "com.x.repositories.profile.g2", "com.x.profile.timeline.t",
                "com.x.profile.timeline.v", "kotlin.coroutines.CoroutineContext"}) {
            map(other, Object.class);
        }
        settings.putString2("default_media_tab", "Videos");
        settings.putString2("default_profile_sort", "Popular");
        install();
        assertEquals("媒体默认子标签 / Latest-Popular 初始状态 Hook 已安装，待真机验证", warnings.get("profile_defaults"));

        Constructor<?> timeline = ProfileTimeline.class.getConstructors()[0];
        Object[] args = new Object[18];
        args[0] = List.of(ProfileTab.Posts, ProfileTab.Photos, ProfileTab.Videos);
        args[1] = ProfileTab.Photos;
        ProfileTimeline built = (ProfileTimeline) XposedFramework.invoke(timeline, null, args);
        // The deferred media tab and the flows X starts from take the settings.
        assertSame(ProfileTab.Videos, built.r);
        assertSame(ProfileTab.Videos, built.tab.value);
        assertEquals(true, built.sort.value);
        // A tab outside the media sub-tabs stays.
        args[1] = ProfileTab.Posts;
        assertSame(ProfileTab.Posts, ((ProfileTimeline) XposedFramework.invoke(timeline, null, args)).r);
    }

    @Test
    public void scrolledHomeFeedKeepsItsPlaceUnlessADeepLinkJustOpened() throws Throwable {
        map("com.x.android.main.MainActivity", MainActivity.class);
        map("com.x.urt.y", UrtTimeline.class);
        map("com.x.urt.s1", UrtEvent.class);
        map("com.x.urt.j1", PositionItem.class);
        map("com.x.urt.l0", Position.class);
        map("com.x.models.timelines.d0", Object.class);
        map("com.x.urt.instructions.c", Instructions.class);
        map("com.x.urt.instructions.k", InstructionScope.class);
        map("com.x.urt.d", TimelineRef.class);
        map("com.x.repositories.urt.u1", TimelineSource.class);
        settings.putBoolean2("disable_auto_scroll", true);
        install();
        assertEquals("禁止自动回顶 Hook 已安装，待真机验证", warnings.get("scroll"));

        Method event = UrtTimeline.class.getMethod("l", UrtEvent.class);
        Method apply = Instructions.class.getMethod("invoke", Object.class, Object.class);
        UrtTimeline home = new UrtTimeline();
        home.c = new TimelineSource(Scope.FOR_YOU);
        Instructions instructions = new Instructions();
        instructions.u = new InstructionScope();
        instructions.u.c = new TimelineRef();
        instructions.u.c.b = home;
        PositionItem top = new PositionItem(new Position(0, 0));
        List<Object> items = List.of("entries", top, "cursor");

        // Before any position, and at the top, X's instructions stay.
        assertSame(items, XposedFramework.invoke(apply, instructions, items, null));
        XposedFramework.invoke(event, home, top);
        assertSame(items, XposedFramework.invoke(apply, instructions, items, null));
        // Scrolled down, the position items are dropped.
        XposedFramework.invoke(event, home, new PositionItem(new Position(12, 40)));
        assertEquals(List.of("entries", "cursor"), XposedFramework.invoke(apply, instructions, items, null));
        // Another feed than the home feeds keeps them.
        home.c = new TimelineSource(Scope.BOOKMARKS);
        assertSame(items, XposedFramework.invoke(apply, instructions, items, null));
        home.c = new TimelineSource(Scope.FOR_YOU);
        // A deep link lets X scroll to the linked post for a while.
        XposedFramework.invoke(MainActivity.class.getMethod("onNewIntent", Intent.class), new MainActivity(),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/jack/status/20")));
        assertSame(items, XposedFramework.invoke(apply, instructions, items, null));
        // With the setting off, nothing is dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
        assertEquals(List.of("entries", "cursor"), XposedFramework.invoke(apply, instructions, items, null));
        settings.putBoolean2("disable_auto_scroll", false);
        assertSame(items, XposedFramework.invoke(apply, instructions, items, null));
    }

    void target(String name, Class<?> fake, String... members) {
        map("xai.target." + name, fake);
        for (String member : members) {
            methods.put("Lxai/target/" + name + ";->" + member, member.substring(0, member.indexOf('(')));
        }
    }

    @Test
    public void appearanceShowsSensitiveMediaAndForcesTheAccentStyle() throws Throwable {
        target("SensitiveMedia", SensitiveMedia.class, "bind()V");
        target("ColorStyle", ColorStyle.class, "style(IIIIZ)V");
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
        target("UrlEntity", UrlEntity.class);
        target("LinkHandler", LinkHandler.class, "handle(ILjava/lang/String;)Ljava/lang/String;");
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
        target("QualitySelector", QualitySelector.class, "select(Lunnamed/HookGroupsJobTest$Qualities;[I)[I");
        install();
        assertEquals("最高画质 Hook 已安装，待真机验证", warnings.get("playback"));
        Method select = QualitySelector.class.getMethod("select", Qualities.class, int[].class);
        Qualities qualities = new Qualities(new Quality("480p", 480, 854, 480), new Quality("720p", 720, 1280, 720),
                new Quality("720p wide", 720, 1680, 720), null);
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
        target("ReplySort", ReplySort.class);
        map("kotlinx.coroutines.flow.b0", StateFlows.class);
        map("kotlinx.coroutines.flow.x2", StateFlow.class);
        settings.putString2("reply_sort", "Recency");
        install();
        assertEquals("回复默认排序 Hook 已安装，待真机验证", warnings.get("reply_sort"));
        Method stateFlow = StateFlows.class.getMethod("c", Object.class);

        assertSame(ReplySort.Recency, ((StateFlow) XposedFramework.invoke(stateFlow, null, ReplySort.Relevance)).value);
        // Other states, an unknown or an empty value keep X's.
        assertEquals("Relevance", ((StateFlow) XposedFramework.invoke(stateFlow, null, "Relevance")).value);
        settings.putString2("reply_sort", "Top");
        assertSame(ReplySort.Relevance, ((StateFlow) XposedFramework.invoke(stateFlow, null, ReplySort.Relevance)).value);
        settings.putString2("reply_sort", "");
        assertSame(ReplySort.Likes, ((StateFlow) XposedFramework.invoke(stateFlow, null, ReplySort.Likes)).value);
    }

    @Test
    public void recommendedUsersAreLeftOutWithTheTimelineSetting() throws Throwable {
        target("UserRecommendations", UserRecommendations.class);
        install();
        assertEquals("推荐关注隐藏 Hook 已安装，待真机验证", warnings.get("recommended_users"));
        Constructor<?> module = UserRecommendations.class.getConstructor(String.class, List.class);
        assertEquals(List.of("jack"), ((UserRecommendations) XposedFramework.invoke(module, null, "wtf", List.of("jack"))).users);
        settings.putBoolean2("hide_recommended_users", true);
        assertEquals(List.of(), ((UserRecommendations) XposedFramework.invoke(module, null, "wtf", List.of("jack"))).users);
    }

    @Test
    public void bottomNavigationAndProfileTabsFollowTheirHiddenAndOrderSettings() throws Throwable {
        map("com.x.profile.e", ProfileScope.class);
        target("BottomNavigation", BottomNavigation.class, "show(Ljava/util/List;)Ljava/util/List;");
        install();
        assertEquals("Hook 已安装，待真机验证", warnings.get("bottom_navigation"));
        Method profile = ProfileScope.class.getMethod("invokeSuspend", Object.class);
        Method show = BottomNavigation.class.getMethod("show", List.class);
        List items = List.of(NavItem.HOME, NavItem.EXPLORE, NavItem.GROK, NavItem.NOTIFICATIONS, NavItem.DM);
        ProfileScope scope = new ProfileScope();

        assertSame(items, XposedFramework.invoke(show, new BottomNavigation(), items));
        XposedFramework.invoke(profile, scope, (Object) null);
        assertEquals(List.of(ProfileTab.Posts, ProfileTab.Media, ProfileTab.Photos, ProfileTab.Videos), scope.shown);

        // Hidden items go first; the listed ones lead in their order (names X lacks are skipped),
        // the rest follow as X had them.
        settings.putString2("nav_hidden", "GROK");
        settings.putString2("nav_order", "NOTIFICATIONS\nSPACES\nDM");
        settings.putString2("profile_hidden", "Videos");
        settings.putString2("profile_order", "Media\nPhotos");
        assertEquals(List.of(NavItem.NOTIFICATIONS, NavItem.DM, NavItem.HOME, NavItem.EXPLORE),
                XposedFramework.invoke(show, new BottomNavigation(), items));
        XposedFramework.invoke(profile, scope, (Object) null);
        assertEquals(List.of(ProfileTab.Media, ProfileTab.Photos, ProfileTab.Posts), scope.shown);
        // At least one item stays.
        settings.putString2("nav_hidden", "HOME\nEXPLORE\nGROK\nNOTIFICATIONS\nDM");
        assertEquals(List.of(NavItem.HOME), XposedFramework.invoke(show, new BottomNavigation(), items));
    }

    @Test
    public void composeTextTakesTheImportedOrTheSystemFont() throws Throwable {
        map("com.x.android.main.MainActivity", MainActivity.class);
        target("ComposeTypeface", ComposeTypeface.class, "resolve(Ljava/lang/Object;)Landroid/graphics/Typeface;");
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

    @Test
    public void downloadRouterTakesOverXsDownloadForTheWholeEntry() throws Throwable {
        map("com.x.models.z4", MediaItem.class);
        map("com.x.models.s4", Image.class);
        map("com.x.models.media.m3", Video.class);
        map("com.x.models.media.w2", Variant.class);
        map("com.x.models.timelines.items.l1", Entry.class);
        map("com.x.models.f6", PostId.class);
        map("com.x.models.c6", Identified.class);
        map("com.x.models.uh", Author.class);
        map("com.x.models.kh", Author.class);
        map("com.x.models.s5", Post.class);
        target("DownloadAction", DownloadAction.class, "save(Lcom/x/models/s4;)V");
        install();
        assertEquals("下载路由 Hook 已安装，待真机验证", warnings.get("download_router"));
        Robolectric.buildActivity(Activity.class).setup();
        Method save = DownloadAction.class.getMethod("save", Image.class);
        DownloadAction action = new DownloadAction();
        action.b = new Entry();
        action.b.items = List.of(new Image("1", "https://pbs.twimg.com/card_img/1.jpg"), new Image("2", "https://pbs.twimg.com/card_img/2.jpg"));

        XposedFramework.invoke(save, action, action.b.items.get(0));
        assertEquals(1, action.downloads);
        assertNull(ShadowDialog.getLatestDialog());
        // With the router on, the module's download of the post takes over (here the third-party
        // one) and X's does not run.
        settings.putBoolean2("enable_download_router", true);
        settings.putString2("download_method", "third_party");
        XposedFramework.invoke(save, action, action.b.items.get(0));
        assertEquals(1, action.downloads);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
