package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SettingsPageJobTest.draw;
import static unnamed.SettingsPageJobTest.tagged;
import static unnamed.SettingsPageJobTest.tap;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * The settings' text fields are the first commit's core text field (HookSupport.coreTextField):
 * a tap focuses one with the caret after its text, and the caret is drawn; the IME's text goes in
 * at the caret; a tap at the text's start moves the caret there; a long press selects the word
 * under it and a drag after it extends the selection by whole words, drawn highlighted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextFieldJoinJobTest {
    /** The settings page's speech dialog, opened as a user does. */
    static Cancellable openSpeechDialog() {
        return SettingsPageJobTest.openFromSettings("settings.tts_provider", 200);
    }

    @Test
    public void tappedFieldTakesTypingAtItsCaretAndSelectsWords() {
        Cancellable speech = openSpeechDialog();
        // As on a device, the dialog's window has focus: the caret is drawn only then.
        speech.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        draw(speech);
        tap(speech.view, tagged(speech.view.root, "接口设置"));
        Key field = tagged(speech.view.root, "speech.field.tts_language").children.get(1);
        Key text = field.children.get(0);
        int unfocused = pixels(draw(speech), text, 0xFF000000, 0xFF303030);

        tap(speech.view, field);
        SessionHandle session = TextInputServiceRef.forView(speech.view).session;
        assertEquals(SeekPosition.pack(5, 5), session.value.selection);
        assertTrue(pixels(draw(speech), text, 0xFF000000, 0xFF303030) > unfocused);
        speech.view.onCreateInputConnection(new EditorInfo()).commitText(" XY", 1);
        draw(speech);
        long at = text.chain.outer.localToRoot(0L);
        float y = Offset.y(at) + text.measured.centerY / 2f;
        press(speech.view, Offset.x(at) + 2, y, 50, 0);
        speech.view.onCreateInputConnection(new EditorInfo()).commitText("Q", 1);
        draw(speech);
        assertEquals("Qzh-CN XY", session.value.annotated.text);
        assertEquals(SeekPosition.pack(1, 1), session.value.selection);

        press(speech.view, Offset.x(at) + 4, y, 700, 0);
        assertEquals(SeekPosition.pack(0, 6), session.value.selection);
        assertTrue(pixels(draw(speech), text, 0xFF8CB3E0, 0xFFC8DCFF) > 100);
        float end = Offset.x(at) + text.measured.centerX - 2;
        press(speech.view, end, y, 50, 0);
        assertEquals(SeekPosition.pack(9, 9), session.value.selection);
        press(speech.view, Offset.x(at) + 4, y, 700, end - Offset.x(at) - 4);
        assertEquals(SeekPosition.pack(0, 9), session.value.selection);

        // On a second line, a tap on the first still lands there: the field gets the pointer in
        // its own coordinates, not the window's.
        press(speech.view, end, y, 50, 0);
        speech.view.onCreateInputConnection(new EditorInfo()).commitText("\nAB", 1);
        draw(speech);
        press(speech.view, Offset.x(at) + 2, y, 50, 0);
        assertEquals(SeekPosition.pack(0, 0), session.value.selection);
    }

    @Test
    public void semanticsLayoutAndClickActionsWorkAndClickStartsInput() {
        Cancellable speech = openSpeechDialog();
        draw(speech);
        tap(speech.view, tagged(speech.view.root, "接口设置"));
        draw(speech);
        AutofillTextNode node = null;
        for (ModifierNode m = tagged(speech.view.root, "zh-CN").chain.head; m != null; m = m.next) {
            if (m instanceof AutofillTextNode) node = (AutofillTextNode) m;
        }
        Map<AccessibilityKey, Object> properties = new HashMap<>();
        node.bindProperties(properties::put);

        List<Object> layouts = new ArrayList<>();
        assertEquals(Boolean.TRUE, ((ConfigSource) ((LabeledAction) properties.get(ActionKeys.GET_TEXT_LAYOUT_ACTION)).action).invoke(layouts));
        assertTrue(layouts.get(0) instanceof TextLayout);
        assertNull(TextInputServiceRef.forView(speech.view).session);
        assertEquals(Boolean.TRUE, ((Action) ((LabeledAction) properties.get(ActionKeys.CLICK_ACTION)).action).invoke());
        shadowOf(Looper.getMainLooper()).idle();
        SessionHandle session = TextInputServiceRef.forView(speech.view).session;
        assertNotNull(session);
        assertEquals("zh-CN", session.value.annotated.text);
    }

    /** Text the IME composes (as a pinyin keyboard does) goes in without restarting the input at each edit. */
    @Test
    @Config(shadows = CountingInputMethodManager.class)
    public void composedTextGoesInWithoutRestartingTheInput() {
        Cancellable speech = openSpeechDialog();
        draw(speech);
        tap(speech.view, tagged(speech.view.root, "接口设置"));
        tap(speech.view, tagged(speech.view.root, "speech.field.tts_language").children.get(1));
        InputConnection input = speech.view.onCreateInputConnection(new EditorInfo());
        int restarts = CountingInputMethodManager.restarts;
        input.setComposingText("n", 1);
        input.setComposingText("ni", 1);
        input.commitText("你", 1);
        draw(speech);
        assertEquals("zh-CN你", TextInputServiceRef.forView(speech.view).session.value.annotated.text);
        assertEquals(restarts, CountingInputMethodManager.restarts);
    }

    /** Counts the restarts of the IME's input. */
    @Implements(InputMethodManager.class)
    public static class CountingInputMethodManager extends ShadowInputMethodManager {
        static int restarts;

        @Implementation
        protected void restartInput(View view) {
            restarts++;
        }
    }

    /** Presses at x, y for the given time, then moves right by dx and lets go. */
    static void press(View view, float x, float y, long millis, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        if (dx != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pixels in node's box whose channels all lie between those of low and high. */
    static int pixels(Bitmap shot, Key node, int low, int high) {
        long at = node.chain.outer.localToRoot(0L);
        int n = 0;
        for (int j = (int) Offset.y(at); j < Offset.y(at) + node.measured.centerY; j++) {
            for (int i = (int) Offset.x(at); i < Offset.x(at) + node.measured.centerX; i++) {
                int p = shot.getPixel(i, j);
                boolean inside = true;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int c = p >> shift & 0xFF;
                    inside &= c >= (low >> shift & 0xFF) && c <= (high >> shift & 0xFF);
                }
                n += inside ? 1 : 0;
            }
        }
        return n;
    }
}
