package unnamed;

/**
 * Gives where a selection magnifier should center (an {@link Offset}): kind 1 for a selection
 * container's manager, kind 4 for a text field's; Unspecified while no handle is dragged. The
 * size state holds the magnifier's size.
 */
public final class DragStartLambda implements Action {
    public final int kind;
    public final Object manager;
    public final MutableState sizeState;

    public DragStartLambda(int kind, Object manager, MutableState sizeState) {
        this.kind = kind;
        this.manager = manager;
        this.sizeState = sizeState;
    }

    @Override
    public Object invoke() {
        Object handle;
        Object position;
        if (this.kind == 1) {
            SelectionManager m = (SelectionManager) this.manager;
            handle = m.draggingHandle.getValue();
            position = m.currentDragPosition.getValue();
        } else {
            PlayerViewModel m = (PlayerViewModel) this.manager;
            handle = m.dragMode.getValue();
            position = m.cursorOffset.getValue();
        }
        if (handle == null || !(position instanceof Offset)) return new Offset(Offset.Unspecified);
        return position;
    }
}
