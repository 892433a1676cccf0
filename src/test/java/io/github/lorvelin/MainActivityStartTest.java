package io.github.lorvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Cancellable;
import unnamed.ComposeView;
import unnamed.DispatchRunnable2;
import unnamed.Key;
import unnamed.ModifierNode;
import unnamed.Offset;
import unnamed.SelectableDelegate;
import unnamed.StartupStatusMap;
import unnamed.TaggedElement;

/**
 * The module app's start: MainActivity launched as the launcher does it, its screen composed,
 * measured, laid out and drawn. Run alone it is the README's app start command, and prints what the
 * screen shows: each text with its place and size (marked "drawn" when its box holds drawn text),
 * and each tagged control as [tag]. The statuses appear only through recomposition after the
 * activity writes them: first X missing, then X's reply to the diagnostics poll; a tap on the
 * about control opens the about page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStartTest {
    @Test
    public void launcherScreenShowsStatusAndActions() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ComposeView view = activity.content.view;
        String screen = show("MainActivity", activity.getWindow().getDecorView(), view);
        for (String expected : new String[] {"XAi  ", "状态", "模块", activity.frameworkStatus, "未安装 X", "操作",
                "[module.refresh]\n刷新状态", "[module.open_host]\n打开 X", "[module.about]\n关于 XAi", "使用方式"}) {
            assertTrue(expected, screen.contains(expected));
        }
        // X installed, the module in it answering (its DiagnosticsReceiver): the next poll shows the reply.
        PackageInfo host = new PackageInfo();
        host.packageName = "com.twitter.android";
        host.versionName = "10.5";
        host.setLongVersionCode(310);
        shadowOf(activity.getPackageManager()).installPackage(host);
        StartupStatusMap status = new StartupStatusMap();
        status.put("discovery_ready", "true");
        new DispatchRunnable2(15, activity.createPackageContext(host.packageName, 0), status).run();
        // The module line follows the installed module's own version and the libxposed API.
        PackageInfo self = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        self.versionName = "0.5.1";
        self.setLongVersionCode(9);
        shadowOf(activity.getPackageManager()).installPackage(self);
        activity.refreshFrameworkStatus();
        assertEquals("XAi 0.5.1 (9) · libxposed API 102", activity.frameworkStatus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = show("MainActivity, X answering", activity.getWindow().getDecorView(), view);
        assertTrue(screen, screen.contains("X 10.5 / 310\n宿主已连接\nDEX 适配已完成"));

        Key aboutRow = tagged(view.root, "module.about");
        long at = aboutRow.chain.outer.localToRoot(0L);
        float x = Offset.x(at) + aboutRow.measured.centerX / 2f, y = Offset.y(at) + aboutRow.measured.centerY / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Cancellable about = (Cancellable) ShadowDialog.getLatestDialog();
        String page = show("about", about.getWindow().getDecorView(), about.view);
        assertTrue(page, page.contains("‹ 返回") && page.contains("关于 XAi") && page.contains("X：X 10.5 / 310"));
        controller.pause().stop().destroy();
    }

    /** Lays out and draws the window of view, prints what it shows and returns it. */
    private static String show(String title, View window, ComposeView view) {
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 2400);
        Bitmap shot = Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        List<String> shown = new ArrayList<>();
        collect(view.root, shot, origin, shown);
        String screen = String.join("\n", shown);
        System.out.println("== " + title + " " + view.getWidth() + "x" + view.getHeight() + "\n" + screen);
        for (String line : shown) {
            assertTrue(line, line.startsWith("[") || line.endsWith("drawn"));
        }
        return screen;
    }

    private static void collect(Key node, Bitmap shot, int[] origin, List<String> out) {
        for (ModifierNode m = node.chain.head; m != null; m = m.next) {
            if (m instanceof SelectableDelegate) {
                long at = node.chain.outer.localToRoot(0L);
                int x = origin[0] + (int) Offset.x(at), y = origin[1] + (int) Offset.y(at);
                int w = node.measured.centerX, h = node.measured.centerY;
                out.add(((SelectableDelegate) m).text.text + "  @" + x + "," + y + " " + w + "x" + h + (inked(shot, x, y, w, h) ? " drawn" : ""));
            } else if (m instanceof TaggedElement.Node) {
                out.add("[" + ((TaggedElement.Node) m).tag + "]");
            }
        }
        for (Key child : node.children) {
            collect(child, shot, origin, out);
        }
    }

    private static Key tagged(Key node, String tag) {
        for (ModifierNode m = node.chain.head; m != null; m = m.next) {
            if (m instanceof TaggedElement.Node && tag.equals(((TaggedElement.Node) m).tag)) {
                return node;
            }
        }
        for (Key child : node.children) {
            Key found = tagged(child, tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the box holds a dark (text) pixel. */
    private static boolean inked(Bitmap shot, int x, int y, int w, int h) {
        for (int j = Math.max(0, y); j < Math.min(shot.getHeight(), y + h); j++) {
            for (int i = Math.max(0, x); i < Math.min(shot.getWidth(), x + w); i++) {
                int c = shot.getPixel(i, j);
                if (Color.red(c) + Color.green(c) + Color.blue(c) < 3 * 160) {
                    return true;
                }
            }
        }
        return false;
    }
}
