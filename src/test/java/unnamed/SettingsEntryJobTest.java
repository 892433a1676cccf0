package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.x.icons.b;
import com.x.models.fd;
import com.x.models.gd;
import com.x.settings.common.c0;
import com.x.settings.common.m;
import com.x.settings.common.s;

/**
 * The "settings_entry" group on X's modern settings page: the hook on X's row constructor notes
 * that the page was reached, with the text id of its first row's title, and leaves X's rows as X
 * builds them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntryJobTest {
    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
        UiHelpers.tracker = null;
    }

    @Test
    public void modernSettingsPageIsRecordedAsReached() throws Throwable {
        HostDex.discover();
        Application app = RuntimeEnvironment.getApplication();
        StartupStatusMap status = new StartupStatusMap();
        UiHelpers.tracker = null;
        new HookDispatchTask(new ModuleEntry(), app, getClass().getClassLoader(), new StorageHelper(app), "10.5 / 310", status).run();
        Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("原设置行 Hook 已安装，待宿主页面验证", status.get("settings_entry.modern"));

        Constructor<s> row = s.class.getConstructor(gd.class, gd.class, b.class, gd.class, boolean.class,
                Function0.class, c0.class, m.class);
        Function0 hostClick = () -> null;
        s first = (s) XposedFramework.invoke(row, null, new fd(7), new fd(70), new b(), null, true, hostClick, new c0(), new m());
        XposedFramework.invoke(row, null, new fd(8), new fd(80), new b(), null, true, hostClick, new c0(), new m());
        assertEquals("原设置行已构建（首行文字 ID 7）", status.get("settings_entry.modern"));
        assertEquals(7, ((fd) first.a).b);
        assertSame(hostClick, first.f);
    }
}
