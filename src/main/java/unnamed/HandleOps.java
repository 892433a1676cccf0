package unnamed;

/** The selection handles of a text field, drawn for its selection manager. */
public final class HandleOps {
    private HandleOps() {
    }

    /**
     * One handle of the field's selection at the handle's cursor position; dragging it moves that
     * end of the selection, and the toolbar hides for the drag.
     */
    public static void selectionHandle(boolean isStartHandle, TextPosition direction, PlayerViewModel manager, Composer composer, int changed) {
        OffsetProvider provider = () -> manager.getCursorOffset(isStartHandle).packedValue;
        LayoutDirection layoutDirection = direction == TextPosition.Rtl ? LayoutDirection.Rtl : LayoutDirection.Ltr;
        boolean crossed = SeekPosition.start(manager.currentValue().selection) > SeekPosition.end(manager.currentValue().selection);
        Modifier drag = PointerInputs.pointerInput(EmptyModifier.INSTANCE, manager,
                new SelectionContent.HandleDragGesture(new HandleDrag(manager, isStartHandle)));
        MiniMaxSpeechUtils.selectionHandle(provider, isStartHandle, layoutDirection, crossed, Offset.Unspecified, 0f, drag, composer, 0);
    }

    /** Moves the dragged end of the field's selection with the pointer. */
    static final class HandleDrag implements DragGestureListener {
        final PlayerViewModel manager;
        final boolean isStartHandle;
        long position;

        HandleDrag(PlayerViewModel manager, boolean isStartHandle) {
            this.manager = manager;
            this.isStartHandle = isStartHandle;
        }

        @Override
        public void startDrag(long start, DragEventSink adjustment) {
            manager.dragMode.setValue(isStartHandle ? DragMode.SelectionStart : DragMode.SelectionEnd);
            position = manager.getCursorOffset(isStartHandle).packedValue;
            manager.beginDrag();
        }

        @Override
        public void moveDrag(long delta) {
            position = Offset.plus(position, delta);
            PlayerViewModel.updateSelection(manager, manager.currentValue(), position, false, isStartHandle, DragEventSink.NONE, true, null);
        }

        @Override
        public void endDrag() {
            finish();
        }

        @Override
        public void onCancel() {
            finish();
        }

        private void finish() {
            manager.dragMode.setValue(null);
            manager.setDragging(true);
        }
    }
}
