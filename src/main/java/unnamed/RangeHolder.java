package unnamed;

/**
 * The registrar's selection-update callbacks: a gesture on a text starts a selection there, and
 * the selection of its manager moves as the drag over texts goes on.
 */
public final class RangeHolder {
    public final SelectionManager manager;

    public RangeHolder(SelectionManager manager) {
        this.manager = manager;
    }

    /**
     * A selection gesture started on a text (rawPosition in that text's coordinates): the
     * selection starts there, widened by adjustment, and the toolbar waits for the gesture's end.
     */
    public void notifyChange(boolean inTouchMode, LayoutCoordinates coordinates, Offset rawPosition, DragEventSink adjustment) {
        SelectionManager manager = this.manager;
        manager.setFlag(inTouchMode);
        long position = manager.resolveOffset(coordinates, rawPosition.packedValue);
        if ((position & 0x7fffffff7fffffffL) == Offset.Unspecified) return;
        manager.setToolbarVisible(false);
        manager.previousPosition = Offset.Unspecified;
        manager.updateSelection(position, Offset.Unspecified, false, adjustment);
    }
}
