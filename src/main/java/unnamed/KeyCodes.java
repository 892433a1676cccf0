package unnamed;

import android.view.KeyEvent;

/**
 * Keyboard keys as packed values: the Android key code in the high 32 bits. toKey packs a key
 * code; matches compares two keys.
 */
public final class KeyCodes {
    public static final long BACK = toKey(KeyEvent.KEYCODE_BACK);
    public static final long ESCAPE = toKey(KeyEvent.KEYCODE_ESCAPE);
    public static final long TAB = toKey(KeyEvent.KEYCODE_TAB);
    public static final long ENTER = toKey(KeyEvent.KEYCODE_ENTER);
    public static final long NUMPAD_ENTER = toKey(KeyEvent.KEYCODE_NUMPAD_ENTER);
    public static final long SPACEBAR = toKey(KeyEvent.KEYCODE_SPACE);
    public static final long DIRECTION_CENTER = toKey(KeyEvent.KEYCODE_DPAD_CENTER);
    public static final long DIRECTION_UP = toKey(KeyEvent.KEYCODE_DPAD_UP);
    public static final long DIRECTION_DOWN = toKey(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long DIRECTION_LEFT = toKey(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long DIRECTION_RIGHT = toKey(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long PAGE_UP = toKey(KeyEvent.KEYCODE_PAGE_UP);
    public static final long PAGE_DOWN = toKey(KeyEvent.KEYCODE_PAGE_DOWN);
    public static final long NAVIGATE_NEXT = toKey(KeyEvent.KEYCODE_NAVIGATE_NEXT);
    public static final long NAVIGATE_PREVIOUS = toKey(KeyEvent.KEYCODE_NAVIGATE_PREVIOUS);

    private KeyCodes() {
    }

    /** The key of an Android key code. */
    public static long toKey(int keyCode) {
        return ((long) keyCode) << 32;
    }

    /** The Android key code of a key. */
    public static int keyCode(long key) {
        return (int) (key >> 32);
    }

    /** The key of a key event (its Android key code, packed as toKey packs it). */
    public static long toKeyId(KeyEvent event) {
        return toKey(event.getKeyCode());
    }

    /** The type of a key event: 2 for key down, 1 for key up, 0 for any other action. */
    public static int getKeyEventType(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return 2;
            case KeyEvent.ACTION_UP:
                return 1;
            default:
                return 0;
        }
    }

    public static boolean matches(long key, long other) {
        return key == other;
    }
}
