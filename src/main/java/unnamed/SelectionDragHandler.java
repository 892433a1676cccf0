/*
 * Drag listener for one selection handle, start or end as fixed at construction. onHandleDown
 * records the handle's position in the container and marks that handle as dragging with the
 * toolbar hidden; onStart sets dragStart from the handle's current position; each onDrag adds to
 * dragDelta and asks the SelectionManager to update the selection from the moved point. onEnd,
 * onStop and onCancel all show the toolbar again and clear the dragging handle and drag position.
 */
package unnamed;

public final class SelectionDragHandler implements DragGestureListener {
    public final boolean isStartHandle;
    public final SelectionManager selectionManager;

    /**
     * Drag origin in container coordinates as a packed offset; it moves to the latest point
     * whenever updateSelection accepts a move.
     */
    public long dragStart;

    /**
     * Movement since dragStart that the selection has not yet accepted.
     */
    public long dragDelta;

    public SelectionDragHandler(boolean isStartHandle, SelectionManager selectionManager) {
        this.isStartHandle = isStartHandle;
        this.selectionManager = selectionManager;
        // both packed coordinates are NaN: no position yet
        dragStart = 9205357640488583168L;
        dragDelta = 0;
    }

    @Override
    public final void onStart(long position, DragEventSink dragEventSink) {
        SelectionManager selectionManager = this.selectionManager;
        // Without a current selection, dragStart and dragDelta are left unchanged.
        if (selectionManager.currentSelection() != null) {
            Selection range = selectionManager.selection();
            AnchorInfo selectionPoint = this.isStartHandle ? range.start : range.end;
            // The selectable is looked up by id straight from the registrar's map; a missing entry
            // or missing layout coordinates goes to failIllegalState and report, leaving dragStart
            // as it was.
            SelectableItem selectableItem = (SelectableItem) selectionManager.selectionRegistrar.stateLock.get(selectionPoint.selectableId);
            if (selectableItem == null) {
                Checks.failIllegalState("SelectionRegistrar should contain the current selection's selectableIds");
                Logger.report();
                return;
            }
            LayoutCoordinates coordinates = selectableItem.layoutCoordinates();
            if (coordinates == null) {
                Checks.failIllegalState("Current selectable should have layout coordinates.");
                Logger.report();
                return;
            }
            long handlePosition = selectableItem.handlePosition(range, this.isStartHandle);
            // the mask drops the sign bits before comparing with the unspecified (NaN, NaN) value
            if ((0x7fffffff7fffffffL & handlePosition) == 9205357640488583168L) {
                return;
            }
            // The handle position is mapped from the selectable's coordinates into the
            // container's, and the delta restarts at zero.
            long offset = PositionUtils.toOffset(handlePosition);
            this.dragStart = selectionManager.containerLayout().localPositionOf(coordinates, offset);
            this.dragDelta = 0;
        }
    }

    @Override
    public final void onStop() {
        SelectionManager selectionManager = this.selectionManager;
        selectionManager.setToolbarVisible(true);
        selectionManager.draggingHandle.setValue(null);
        selectionManager.currentDragPosition.setValue(null);
    }

    @Override
    public final void onEnd() {
        SelectionManager selectionManager = this.selectionManager;
        selectionManager.setToolbarVisible(true);
        selectionManager.draggingHandle.setValue(null);
        selectionManager.currentDragPosition.setValue(null);
    }

    @Override
    public final void onHandleDown() {
        SelectableItem item;
        LayoutCoordinates coordinates;
        SelectionManager selectionManager = this.selectionManager;
        boolean isStart = this.isStartHandle;
        // Acts only when the manager currently has a position for the handle this listener serves.
        if (isStart ? (Offset) selectionManager.startHandlePosition.getValue() != null : (Offset) selectionManager.endHandlePosition.getValue() != null) {
            Selection range = selectionManager.selection();
            if (range == null || (item = selectionManager.selectableFor(isStart ? range.start : range.end)) == null || (coordinates = item.layoutCoordinates()) == null) {
                return;
            }
            long handlePosition = item.handlePosition(range, isStart);
            // the mask drops the sign bits before comparing with the unspecified (NaN, NaN) value
            if ((0x7fffffff7fffffffL & handlePosition) == 9205357640488583168L) {
                return;
            }
            long localPosition = selectionManager.containerLayout().localPositionOf(coordinates, PositionUtils.toOffset(handlePosition));
            selectionManager.currentDragPosition.setValue(new Offset(localPosition));
            selectionManager.draggingHandle.setValue(isStart ? DragMode.SelectionStart : DragMode.SelectionEnd);
            selectionManager.setToolbarVisible(false);
        }
    }

    @Override
    public final void onDrag(long delta) {
        SelectionManager selectionManager = this.selectionManager;
        if (selectionManager.currentSelection() != null) {
            // Deltas accumulate across calls: deltas (3, 0) then (2, 0) give dragDelta (5, 0), and
            // the candidate point is dragStart plus that total.
            long newDelta = Offset.plus(this.dragDelta, delta);
            this.dragDelta = newDelta;
            long newPosition = Offset.plus(this.dragStart, newDelta);
            boolean isStart = this.isStartHandle;
            // When the update is accepted, the new point becomes the origin and the delta resets;
            // when it is rejected, the delta keeps growing, so small moves add up until one is
            // accepted.
            if (selectionManager.updateSelection(newPosition, this.dragStart, isStart, DragEventSink.NONE)) {
                this.dragStart = newPosition;
                this.dragDelta = 0;
            }
        }
    }

    @Override
    public final void onCancel() {
        SelectionManager selectionManager = this.selectionManager;
        selectionManager.setToolbarVisible(true);
        selectionManager.draggingHandle.setValue(null);
        selectionManager.currentDragPosition.setValue(null);
    }
}
