package unnamed;

/** A pointer-input modifier whose gesture block is handler(scope, continuation), keyed on the handler. */
public final class GestureElement extends ModifierNodeElement {
    public final BiActionHandler handler;

    public GestureElement(BiActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public ModifierNode create() {
        return new PointerInputNode(handler, null, new PointerInputs.BlockHandler(handler));
    }

    @Override
    public void update(ModifierNode node) {
        PointerInputNode n = (PointerInputNode) node;
        if (n.oldKey1 != handler) {
            n.oldKey1 = handler;
            n.oldHandler = new PointerInputs.BlockHandler(handler);
            n.resetPointerInput();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GestureElement && ((GestureElement) other).handler == handler;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(handler);
    }
}
