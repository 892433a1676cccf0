package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.SettingsPageJobTest.draw;
import static unnamed.SettingsPageJobTest.tagged;
import static unnamed.SettingsPageJobTest.tap;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
     * A single-choice dialog opened in X reads the module's strings by id, selects (and draws) the
     * radio of the current choice, and hands a picked one on as it closes.
     */
    @Test
    public void dialogInXReadsTheModulesStringsAndMarksTheChoice() {
        StartupStatusMap status = start(new File("target/resources.ap_").getAbsolutePath());
        assertTrue(status.isEmpty());
        Activity x = Robolectric.buildActivity(HostActivity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        Cancellable dialog = DialogUtils.showSingleChoice(x, "下载方式", new String[]{"内置", "第三方"}, 1, picked::add, null);
        Bitmap shot = draw(dialog);
        assertEquals("XAi", dialog.view.getContext().getString(R.string.app_name));
        Key builtIn = tagged(dialog.view.root, "内置").parent.parent.children.get(1);
        Key thirdParty = tagged(dialog.view.root, "第三方").parent.parent.children.get(1);
        assertEquals(Boolean.FALSE, radioSelected(builtIn));
        assertEquals(Boolean.TRUE, radioSelected(thirdParty));
        assertEquals(0, ink(shot, builtIn));
        assertTrue(ink(shot, thirdParty) > 0);
        tap(dialog.view, builtIn);
        assertEquals(List.of(0), picked);
        assertFalse(dialog.isShowing());
    }

    /** The Selected property node's semantics set, or null. */
    static Object radioSelected(Key node) {
        Object[] selected = {null};
        for (ModifierNode m = node.chain.head; m != null; m = m.next) {
            if (m instanceof SemanticsModifiers.Node) {
                ((SemanticsModifiers.Node) m).bindProperties((key, value) -> {
                    if (key.key.equals("Selected")) {
                        selected[0] = value;
                    }
                });
            }
        }
        return selected[0];
    }

    /** Pixels in node's box that differ from its top-left one (the background). */
    static int ink(Bitmap shot, Key node) {
        long at = node.chain.outer.localToRoot(0L);
        int x = (int) Offset.x(at), y = (int) Offset.y(at), n = 0;
        for (int j = y; j < y + node.measured.centerY; j++) {
            for (int i = x; i < x + node.measured.centerX; i++) {
                n += shot.getPixel(i, j) != shot.getPixel(x, y) ? 1 : 0;
            }
        }
        return n;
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
