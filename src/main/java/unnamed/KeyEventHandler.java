package unnamed;

import android.view.KeyEvent;

/**
 * A node that handles hardware key events while focus is inside it: onPreKeyEvent goes from the
 * root toward the focused node, onKeyEvent from the focused node back up; true consumes the event.
 */
public interface KeyEventHandler {
    boolean onPreKeyEvent(KeyEvent keyEvent);

    boolean onKeyEvent(KeyEvent keyEvent);
}
