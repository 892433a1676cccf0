package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.x.models.s4;
import com.x.video.tab.d0;
import com.x.video.tab.e5;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xtarget.VideoMediaEvent;

/** Host download controls (media_download group): X's video tab hears a media event whose video is made downloadable with the setting on. */
@RunWith(RobolectricTestRunner.class)
public class DownloadControlsJobTest {
    final DexMapping saved = DexReflectionUtils.cache;

    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = saved;
    }

    @Test
    public void videoTabEventsCarryADownloadableCopyOfTheVideoWithTheSettingOn() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        StorageHelper settings = new StorageHelper(app);
        StartupStatusMap warnings = new StartupStatusMap();
        HostDex.discover();
        HookSupport.installHookGroups(new ModuleEntry(), app, getClass().getClassLoader(), settings, warnings);
        assertEquals("宿主下载操作 Hook 已安装，待真机验证", warnings.get("download_controls"));
        Method heard = d0.class.getMethod("f", e5.class);
        s4 gif = new s4(0, "id", "https://video.twimg.com/tweet_video/a.mp4", null, null, null, false, null, null, null, null, null, null, null, null, null);
        VideoMediaEvent event = new VideoMediaEvent(gif, "post", 3);
        d0 tab = new d0();

        // Off, X hears its own event.
        XposedFramework.invoke(heard, tab, event);
        assertSame(event, tab.heard);
        // On, the event is rebuilt around a copy of the video with its flag set.
        settings.putBoolean2("show_download_controls", true);
        XposedFramework.invoke(heard, tab, event);
        VideoMediaEvent rebuilt = (VideoMediaEvent) tab.heard;
        s4 copy = (s4) rebuilt.a;
        assertTrue(copy.g);
        assertFalse(gif.g);
        assertEquals(gif.c, copy.c);
        assertEquals("id", copy.b);
        assertEquals("post", rebuilt.b);
        assertEquals(3, rebuilt.c);
        // Media outside the allowed hosts stays as X had it.
        VideoMediaEvent other = new VideoMediaEvent(new s4("https://example.com/a.mp4"), "post", 3);
        XposedFramework.invoke(heard, tab, other);
        assertSame(other, tab.heard);
    }
}
