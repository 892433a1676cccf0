/*
 * A draw node that forwards each draw event to drawDelegate, which must be set before the first
 * event.
 */
package unnamed;

public final class DrawModifierNode
extends ModifierNode
implements EventListener {
    public Parser drawDelegate;

    @Override
    public final void onEvent(DrawContentDelegate drawContentDelegate) {
        this.drawDelegate.invoke(drawContentDelegate);
    }
}
