package unnamed;

/** The modifier that puts a drag handler's root drag target at the root of the node tree. */
public final class DragDropElement extends ModifierNodeElement {
    public final DragHandler handler;

    public DragDropElement(DragHandler handler) {
        this.handler = handler;
    }

    @Override
    public ModifierNode create() {
        return handler.dragTarget;
    }

    @Override
    public void update(ModifierNode node) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DragDropElement && ((DragDropElement) other).handler == handler;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(handler);
    }
}
