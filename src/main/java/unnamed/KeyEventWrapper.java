package unnamed;

import android.view.KeyEvent;

/** A hardware key event as key handlers receive it. */
public final class KeyEventWrapper {
    public final KeyEvent nativeKeyEvent;

    public KeyEventWrapper(KeyEvent nativeKeyEvent) {
        this.nativeKeyEvent = nativeKeyEvent;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyEventWrapper && ((KeyEventWrapper) other).nativeKeyEvent.equals(nativeKeyEvent);
    }

    @Override
    public int hashCode() {
        return nativeKeyEvent.hashCode();
    }

    @Override
    public String toString() {
        return "KeyEvent(nativeKeyEvent=" + nativeKeyEvent + ")";
    }
}
