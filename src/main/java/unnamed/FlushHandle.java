package unnamed;

/** The registrar's selection-update-end callback: when a drag over texts ends, the drag state clears and the toolbar shows. */
public final class FlushHandle {
    public final SelectionManager manager;

    public FlushHandle(SelectionManager manager) {
        this.manager = manager;
    }

    public void cancel() {
        this.manager.draggingHandle.setValue(null);
        this.manager.currentDragPosition.setValue(null);
        this.manager.setToolbarVisible(true);
    }
}
