package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SettingsPageJobTest.draw;
import static unnamed.SettingsPageJobTest.tagged;
import static unnamed.SettingsPageJobTest.tap;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The post gesture settings page, opened from the settings page's gesture row: the long-press
 * part's switch and action picker and the width part's field edit a draft, which saving checks and
 * stores where the gestures read it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureSettingsPageJobTest {
    @Test
    public void editedGestureDraftIsSavedForTheGestures() throws InterruptedException {
        Cancellable page = SettingsPageJobTest.openFromSettings("settings.post_gestures", 1000);
        draw(page);
        tap(page.view, tagged(page.view.root, "gesture.group.long"));
        draw(page);
        tap(page.view, tagged(page.view.root, "gesture.long_enabled"));
        tap(page.view, tagged(page.view.root, "gesture.long_action"));
        Cancellable picker = (Cancellable) ShadowDialog.getLatestDialog();
        draw(picker);
        tap(picker.view, tagged(picker.view.root, "复制链接"));
        assertFalse(picker.isShowing());
        draw(page);
        assertNotNull(tagged(page.view.root, "复制链接"));

        // Back on the main part, the detection width: one outside 6 to 32 dp is refused on saving
        // and nothing is stored; a valid one is saved with the rest of the draft.
        tap(page.view, tagged(page.view.root, "‹ 返回"));
        draw(page);
        tap(page.view, tagged(page.view.root, "gesture.group.width"));
        draw(page);
        tap(page.view, tagged(page.view.root, "gesture.width"));
        InputConnection input = page.view.onCreateInputConnection(new EditorInfo());
        input.deleteSurroundingText(2, 0);
        input.commitText("40", 1);
        draw(page);
        tap(page.view, tagged(page.view.root, "gesture.save"));
        draw(page);
        assertNotNull(tagged(page.view.root, "空白边距应为 6 至 32 dp"));
        SettingsStore store = new SettingsStore(new StorageHelper(page.getContext()));
        assertFalse(store.getAll().containsKey("gesture_long_press_enabled"));
        input.deleteSurroundingText(2, 0);
        input.commitText("20", 1);
        draw(page);
        tap(page.view, tagged(page.view.root, "gesture.save"));
        // The draft is written on the page's worker, the width (its last setting) last.
        for (int i = 0; i < 100 && !store.getAll().containsKey("gesture_blank_width_dp"); i++) {
            Thread.sleep(20);
        }
        GestureConfig stored = new GestureConfig(store.getAll());
        assertTrue(stored.longPressEnabled);
        assertEquals("copy_link", stored.longPressAction);
        assertFalse(stored.doubleTapEnabled);
        assertEquals(20, stored.blankWidthDp);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
