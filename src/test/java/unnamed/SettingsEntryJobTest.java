package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.x.icons.b;
import com.x.models.fd;
import com.x.models.gd;
import com.x.models.zc;
import com.x.settings.common.c0;
import com.x.settings.common.m;
import com.x.settings.common.s;

/**
 * The "settings_entry" group on X's modern settings page: after the row X builds first, the hook
 * builds the XAi row, whose click opens the XAi settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntryJobTest {
    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
        UiHelpers.tracker = null;
        s.built.clear();
    }

    static String title(s row) {
        return row.a instanceof zc ? ((zc) row.a).a : "#" + ((fd) row.a).b;
    }

    @Test
    public void modernSettingsPageGetsTheXaiRow() throws Throwable {
        HostDex.discover();
        Application app = RuntimeEnvironment.getApplication();
        StartupStatusMap status = new StartupStatusMap();
        UiHelpers.tracker = null;
        new HookDispatchTask(new ModuleEntry(), app, getClass().getClassLoader(), new StorageHelper(app), "10.5 / 310", status).run();
        Activity x = Robolectric.buildActivity(Activity.class).setup().get();

        // X builds its settings page twice; each time the XAi row follows the first row.
        Constructor<s> row = s.class.getConstructor(gd.class, gd.class, b.class, gd.class, boolean.class,
                Function0.class, c0.class, m.class);
        Function0 hostClick = () -> null;
        for (int i = 0; i < 2; i++) {
            XposedFramework.invoke(row, null, new fd(7), new fd(70), new b(), null, true, hostClick, new c0(), new m());
            XposedFramework.invoke(row, null, new fd(8), new fd(80), new b(), null, true, hostClick, new c0(), new m());
        }
        List<String> titles = new ArrayList<>();
        s.built.forEach(r -> titles.add(title(r)));
        assertEquals(List.of("#7", "XAi", "#8", "#7", "XAi", "#8"), titles);
        s entry = s.built.get(1);
        assertEquals("10.5 / 310", ((zc) entry.b).a);
        assertTrue(status.get("settings_entry.modern").toString().contains("7"));

        // Its click opens the XAi settings over X's screen.
        assertNotSame(hostClick, entry.f);
        entry.f.invoke();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder page = new StringBuilder();
        AnalyticsJobTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page);
        assertTrue(page.toString(), page.toString().contains("XAi 设置"));
    }
}
