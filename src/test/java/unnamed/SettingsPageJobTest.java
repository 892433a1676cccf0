package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The settings page X shows (AppUtils.buildSettingsPage over the current activity, AppScreens.root
 * in a full-screen dialog): a tap on a timeline filter's switch row writes the store the feed
 * filter reads, and the row's switch redraws in its new state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsPageJobTest {
    @Test
    public void tappedSwitchIsStoredAndRedrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cancellable page = AppUtils.buildSettingsPage(activity, new StorageHelper(activity), "10.5", new StartupStatusMap());
        assertFalse(new FeedFilterSettings(new StorageHelper(activity)).filterAds);
        Bitmap shot = draw(page);
        Key row = tagged(page.view.root, "settings.filter_ads");
        assertNotNull(row);
        assertEquals(0, blue(shot, row));

        tap(page.view, row);
        assertTrue(new FeedFilterSettings(new StorageHelper(activity)).filterAds);
        shot = draw(page);
        assertTrue(blue(shot, tagged(page.view.root, "settings.filter_ads")) > 100);
    }

    /** Lays out and draws the dialog's window into a bitmap. */
    static Bitmap draw(Cancellable page) {
        shadowOf(Looper.getMainLooper()).idle();
        View window = page.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 2400);
        Bitmap shot = Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        return shot;
    }

    static void tap(View view, Key node) {
        long at = node.chain.outer.localToRoot(0L);
        float x = Offset.x(at) + node.measured.centerX / 2f, y = Offset.y(at) + node.measured.centerY / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pixels of the switch-on blue in node's box. */
    static int blue(Bitmap shot, Key node) {
        long at = node.chain.outer.localToRoot(0L);
        int n = 0;
        for (int j = Math.max(0, (int) Offset.y(at)); j < Math.min(shot.getHeight(), Offset.y(at) + node.measured.centerY); j++) {
            for (int i = Math.max(0, (int) Offset.x(at)); i < Math.min(shot.getWidth(), Offset.x(at) + node.measured.centerX); i++) {
                n += shot.getPixel(i, j) == 0xFF3482FF ? 1 : 0;
            }
        }
        return n;
    }

    static Key tagged(Key node, String tag) {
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
}
