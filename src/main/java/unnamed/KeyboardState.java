package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Combines dead keys with the key typed after them (an accent then a letter gives the accented
 * letter), as hardware keyboards send them.
 */
public final class KeyboardState {
    private int deadKeyCode = -1;

    /** The code point a key-down event types, after dead-key combining; null when it types none yet. */
    public Integer consume(KeyEvent event) {
        int unicode = event.getUnicodeChar();
        if ((unicode & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            this.deadKeyCode = unicode & KeyCharacterMap.COMBINING_ACCENT_MASK;
            return null;
        }
        int dead = this.deadKeyCode;
        if (dead != -1) {
            this.deadKeyCode = -1;
            int combined = KeyCharacterMap.getDeadChar(dead, unicode);
            return combined == 0 ? unicode : combined;
        }
        return unicode == 0 ? null : unicode;
    }
}
