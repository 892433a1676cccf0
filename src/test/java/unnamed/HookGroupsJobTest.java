package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Constructor;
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
}
