package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
}
