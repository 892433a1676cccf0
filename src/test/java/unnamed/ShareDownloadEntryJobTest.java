package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.x.share.api.i;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xtarget.ShareSheet;

/**
 * The share_download_entry group (ContextHookGroupTask kind 4) installed from the stand-in X as
 * discovered: X's share sheet composable goes through the hook, and a post without downloadable
 * media keeps X's own request, callback and change mask.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDownloadEntryJobTest {
    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
        ShareSheet.shown = null;
    }

    @Test
    public void theShareSheetKeepsXsRequestWhenThePostHasNoMedia() throws Throwable {
        HostDex.discover();
        Application app = RuntimeEnvironment.getApplication();
        StorageHelper settings = new StorageHelper(app);
        StartupStatusMap warnings = new StartupStatusMap();
        settings.putBoolean2("share_download_entry", true);
        new ContextHookGroupTask(new ModuleEntry(), app, getClass().getClassLoader(), settings, warnings, 4).run();
        assertEquals("分享菜单下载入口 Hook 已安装，待真机验证", warnings.get("share_download_entry"));

        Method show = null;
        for (Method method : ShareSheet.class.getMethods()) {
            if (method.getName().equals("show")) show = method;
        }
        i request = new i("https://x.com/jack/status/20", false, List.of());
        Object[] args = new Object[17];
        args[0] = request;
        args[16] = 0x38e;
        XposedFramework.invoke(show, null, args);
        assertSame(request, ShareSheet.shown[0]);
        assertEquals(0x38e, ShareSheet.shown[2]);
    }
}
