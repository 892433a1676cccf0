/*
 * Moves a text caret by a drag gesture, keeping the drag's start point and accumulated delta on
 * the PlayerViewModel. startDrag maps the current cursor position through the field's position
 * mapper and resets the delta. Each moveDrag adds to the delta and maps the resulting point to a
 * text index. When that index differs from the current selection, it gives feedback and pushes a
 * collapsed selection. clearCursor and endDrag both reset the drag mode and offset to null.
 */
package unnamed;

/**
 * Drag listener that places the text cursor of a {@link PlayerViewModel}
 * while the user drags over the text field.
 */
public final class CursorDragHandler implements DragGestureListener {

    public final PlayerViewModel viewModel;

    public CursorDragHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void startDrag(long o, DragEventSink context) {
        PlayerViewModel vm = this.viewModel;
        long nebulaRef = PositionUtils.toPacked(vm.getCursorOffset(true));
        TextFieldState textField = vm.state;
        // With no attached field or no position mapper, the drag is not started, and the start
        // point, delta and mode keep their previous values.
        if (textField == null) return;
        PositionMapper layout = textField.getSelection();
        if (layout == null) return;

        long startOffset = layout.toOffset(nebulaRef);
        vm.dragStart = startOffset;
        vm.dragOffset.setValue(new Offset(startOffset));
        vm.dragDelta = 0L;
        vm.dragMode.setValue(DragMode.Cursor);
        vm.setDragging(false);
    }

    @Override
    public final void clearCursor() {
        PlayerViewModel vm = viewModel;
        vm.dragMode.setValue(null);
        vm.dragOffset.setValue(null);
    }

    @Override
    public final void endDrag() {
        PlayerViewModel vm = this.viewModel;
        vm.dragMode.setValue(null);
        vm.dragOffset.setValue(null);
    }

    @Override
    public final void onRelease() { }

    @Override
    public final void moveDrag(long delta) {
        PlayerViewModel vm = this.viewModel;
        // The delta is summed before the null checks, so movement still accumulates while no field
        // or mapper is attached.
        vm.dragDelta = Offset.plus(vm.dragDelta, delta);

        TextFieldState textField = vm.state;
        if (textField == null) return;
        PositionMapper layout = textField.getSelection();
        if (layout == null) return;

        long target = Offset.plus(vm.dragStart, vm.dragDelta);
        vm.dragOffset.setValue(new Offset(target));

        // The index from getOffset() is mapped into transformed text, and the caret becomes a
        // range whose start and end are equal. If that range matches the current selection,
        // nothing else happens.
        int index = layout.toIndex(vm.getOffset().packedValue, true);
        int caret = vm.offsetMapping.originalToTransformed(index);
        long nebulaNewRange = ComposeHelper.packRange(caret, caret);
        boolean sameRange = SeekPosition.sameRange(nebulaNewRange, vm.selectionRange().selection);
        if (sameRange) return;

        // Feedback is only given while the field is enabled (or no field is attached).
        TextFieldState facadeOps = vm.state;
        boolean active = facadeOps == null ? true : (Boolean) facadeOps.enabled.getValue();
        if (active) {
            Controller controller = vm.controller;
            if (controller != null) {
                ((PlatformController) controller).perform(9);
            }
        }

        // The new collapsed range replaces the selection while keeping the current text, and
        // seekPosition records the same range.
        vm.selectionController.parse(PlayerViewModel.combine(vm.selectionRange().text, nebulaNewRange));
        vm.seekPosition = new SeekPosition(nebulaNewRange);
    }

    @Override
    public final void onCancel() { }
}
