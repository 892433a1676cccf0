/*
 * Modifier node that forwards key events to two optional handlers, each of which gets a
 * KeyEventWrapper and returns whether it consumed the event. An unset handler leaves the event
 * unconsumed. The pre-event path uses keyDownHandler and the normal path uses keyUpHandler.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyHandlers extends ModifierNode implements KeyEventHandler {
    public Parser keyDownHandler;
    public Parser keyUpHandler;

    @Override // unnamed.KeyEventHandler
    public final boolean onPreKeyEvent(KeyEvent keyEvent) {
        Parser parser = this.keyDownHandler;
        if (parser != null) {
            return ((Boolean) parser.apply(new KeyEventWrapper(keyEvent))).booleanValue();
        }
        return false;
    }

    @Override // unnamed.KeyEventHandler
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        Parser parser = this.keyUpHandler;
        if (parser != null) {
            return ((Boolean) parser.apply(new KeyEventWrapper(keyEvent))).booleanValue();
        }
        return false;
    }
}
