package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * The page is longer than the window: a drag scrolls it to the speech settings row, whose page
     * has text fields; typing through the IME connection into one and saving stores it. A preset
     * list (a lazy list) in a short window composes its last option once a drag scrolls to it, and
     * the option picked there is applied to the store.
     */
    @Test
    public void typedTextAndScrolledListItemsAreStored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cancellable page = AppUtils.buildSettingsPage(activity, new StorageHelper(activity), "10.5", new StartupStatusMap());
        draw(page);
        assertTrue(y(tagged(page.view.root, "settings.tts_provider")) > 2400);
        drag(page.view, 2000, 200);
        draw(page);
        assertTrue(y(tagged(page.view.root, "settings.tts_provider")) < 2300);
        tap(page.view, tagged(page.view.root, "settings.tts_provider"));
        Cancellable speech = (Cancellable) ShadowDialog.getLatestDialog();
        draw(speech);
        tap(speech.view, tagged(speech.view.root, "接口设置"));
        draw(speech);
        tap(speech.view, tagged(tagged(speech.view.root, "speech.field.tts_language"), "zh-CN"));
        InputConnection input = speech.view.onCreateInputConnection(new EditorInfo());
        input.deleteSurroundingText(5, 0);
        input.commitText("en-US", 1);
        draw(speech);
        assertNotNull(tagged(tagged(speech.view.root, "speech.field.tts_language"), "en-US"));
        tap(speech.view, tagged(speech.view.root, "保存语音设置"));
        assertEquals("en-US", new StorageHelper(activity).getString("tts_language"));
        speech.dismiss();

        draw(page);
        tap(page.view, tagged(page.view.root, "settings.media_menu_hidden"));
        Cancellable presets = (Cancellable) ShadowDialog.getLatestDialog();
        draw(presets, 600);
        String last = "preset.option.remove_from_offline_videos";
        assertNull(tagged(presets.view.root, last));
        drag(presets.view, 500, 100);
        draw(presets, 600);
        tap(presets.view, tagged(presets.view.root, last));
        tap(presets.view, tagged(presets.view.root, "应用"));
        assertEquals("remove_from_offline_videos", new StorageHelper(activity).getString("media_menu_hidden"));
    }

    /** A slow drag, which moves less than a pixel at each event, still scrolls the page. */
    @Test
    public void slowDragScrollsThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cancellable page = AppUtils.buildSettingsPage(activity, new StorageHelper(activity), "10.5", new StartupStatusMap());
        draw(page);
        long t = SystemClock.uptimeMillis();
        page.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 2000, 0));
        page.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 540, 1960, 0));
        draw(page);
        float before = y(tagged(page.view.root, "settings.filter_ads"));
        for (int i = 1; i <= 100; i++) {
            page.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 + 16 * i, MotionEvent.ACTION_MOVE, 540, 1960 - 0.4f * i, 0));
        }
        draw(page);
        assertEquals(before - 40, y(tagged(page.view.root, "settings.filter_ads")), 1);
    }

    static float y(Key node) {
        return Offset.y(node.chain.outer.localToRoot(0L));
    }

    /** The dialog a settings row opens, the page scrolled (dragged up to toY) to reach the row first. */
    static Cancellable openFromSettings(String rowTag, float toY) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cancellable page = AppUtils.buildSettingsPage(activity, new StorageHelper(activity), "10.5", new StartupStatusMap());
        draw(page);
        drag(page.view, 2000, toY);
        draw(page);
        tap(page.view, tagged(page.view.root, rowTag));
        return (Cancellable) ShadowDialog.getLatestDialog();
    }

    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 540, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 540, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out and draws the dialog's window into a bitmap. */
    static Bitmap draw(Cancellable page) {
        return draw(page, 2400);
    }

    static Bitmap draw(Cancellable page, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        View window = page.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, height);
        Bitmap shot = Bitmap.createBitmap(1080, height, Bitmap.Config.ARGB_8888);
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

    /** The node tagged tag, or showing tag as its text. */
    static Key tagged(Key node, String tag) {
        for (ModifierNode m = node.chain.head; m != null; m = m.next) {
            if (m instanceof TaggedElement.Node && tag.equals(((TaggedElement.Node) m).tag)
                    || m instanceof SelectableDelegate && tag.equals(((SelectableDelegate) m).text.text)
                    || m instanceof AutofillTextNode && tag.equals(((AutofillTextNode) m).annotatedText.annotated.text)) {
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
