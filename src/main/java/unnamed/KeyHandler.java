package unnamed;

import android.view.KeyEvent;

/** Key handling of a selection container (kind 4): Ctrl+C copies the selection, Ctrl+A selects all. */
public final class KeyHandler {
    public final int kind;
    public final SelectionManager manager;

    public KeyHandler(int kind, SelectionManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    /** Handles a key event (an android KeyEvent); returns Boolean.TRUE when it was consumed. */
    public Object invoke(Object event) {
        if (!(event instanceof KeyEvent)) return Boolean.FALSE;
        KeyEvent key = (KeyEvent) event;
        if (key.getAction() != KeyEvent.ACTION_DOWN || !key.isCtrlPressed()) return Boolean.FALSE;
        switch (key.getKeyCode()) {
            case KeyEvent.KEYCODE_C:
            case KeyEvent.KEYCODE_COPY:
                this.manager.copy();
                return Boolean.TRUE;
            case KeyEvent.KEYCODE_A:
                this.manager.selectAll();
                return Boolean.TRUE;
            default:
                return Boolean.FALSE;
        }
    }
}
