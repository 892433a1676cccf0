package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.SettingsPageJobTest.draw;
import static unnamed.SettingsPageJobTest.tagged;
import static unnamed.SettingsPageJobTest.tap;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The module's screens inside X: startup's ui_resources group loads the module APK, and a dialog
 * the module opens over X's activity composes on the module's resources, not X's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModuleResourcesJoinJobTest {
    /** An activity of X: its resources are X's, which hold none of the module's ids. */
    public static final class HostActivity extends Activity {
        @Override
        public Resources getResources() {
            return Resources.getSystem();
        }
    }

    @Before
    @After
    public void reset() {
        XposedFramework.reset();
        ExperimentFlags.loaded.set(false);
        ExperimentFlags.failed.set(false);
        ModuleHookAction.moduleAssets = null;
    }

    /** Runs the ui_resources group as the startup does, for a module installed at apk. */
    static StartupStatusMap start(String apk) {
        ModuleEntry entry = new ModuleEntry();
        ApplicationInfo moduleInfo = new ApplicationInfo(RuntimeEnvironment.getApplication().getApplicationInfo());
        moduleInfo.sourceDir = apk;
        ApplicationInfo hostInfo = new ApplicationInfo(moduleInfo);
        hostInfo.packageName = "com.twitter.android";
        XposedFramework.loadPackage(entry, moduleInfo, "com.twitter.android", hostInfo, ModuleResourcesJoinJobTest.class.getClassLoader());
        StartupStatusMap status = new StartupStatusMap();
        HookSupport.runHookGroup(status, "ui_resources", new ModuleHookAction(entry, 3));
        return status;
    }

    /**
     * A single-choice dialog opened in X reads the module's strings by id, marks the current
     * choice, and hands a picked one on as it closes.
     */
    @Test
    public void dialogInXReadsTheModulesStringsAndMarksTheChoice() {
        StartupStatusMap status = start(new File("target/resources.ap_").getAbsolutePath());
        assertTrue(status.isEmpty());
        Activity x = Robolectric.buildActivity(HostActivity.class).setup().get();
        int[] picked = {-1};
        Cancellable dialog = DialogUtils.showSingleChoice(x, "下载方式", new String[]{"内置", "第三方"}, 1, i -> picked[0] = i, null);
        draw(dialog);
        assertEquals("XAi", dialog.view.getContext().getString(R.string.app_name));
        assertNotNull(tagged(dialog.view.root, "✓ 第三方"));
        assertNull(tagged(dialog.view.root, "✓ 内置"));
        tap(dialog.view, tagged(dialog.view.root, "内置"));
        assertEquals(0, picked[0]);
        assertFalse(dialog.isShowing());
    }

    /** An unreadable module APK fails the group alone; dialogs then compose on X's activity. */
    @Test
    public void unreadableApkIsRecordedAndDialogsKeepXsContext() {
        StartupStatusMap status = start("/nonexistent/module.apk");
        assertTrue(((String) status.get("ui_resources")).contains("FileNotFoundException"));
        assertTrue(ExperimentFlags.failed.get());
        assertFalse(ExperimentFlags.loaded.get());
        Activity x = Robolectric.buildActivity(HostActivity.class).setup().get();
        Cancellable dialog = DialogUtils.showSingleChoice(x, "下载方式", new String[]{"内置"}, -1, i -> { }, null);
        assertSame(x, dialog.view.getContext());
    }
}
