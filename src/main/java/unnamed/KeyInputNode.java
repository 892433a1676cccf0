package unnamed;

import android.view.KeyEvent;

/**
 * A node that handles hardware key events while focus is inside it: onKeyPreview runs from the
 * root toward the focused node, onKeyEvent from the focused node back up; true consumes.
 */
public interface KeyInputNode extends KeyEventHandler {
    boolean onKeyPreview(KeyEvent keyEvent);

    @Override
    default boolean onPreKeyEvent(KeyEvent keyEvent) {
        return onKeyPreview(keyEvent);
    }
}
