/*
 * Drives text selection from a drag gesture on a text field, working on the shared selection state
 * in PlayerViewModel. onStart claims the drag mode when none is active. If the touch lands inside
 * the laid-out text, it starts a selection there; otherwise it collapses the cursor at that point.
 * onMove adds each delta to the start point, recomputes the selection and keeps the latest result
 * in pendingSelection. onStop and onCancel both run resetSelection, which clears the drag state
 * and picks cursor or selection handles from the final range. It also commits anchorSelection if
 * dragging is still true.
 */
package unnamed;

public final class SelectionGestureListener implements DragGestureListener {
    /**
     * Set true in onStart and cleared when onStart collapses the cursor or a move yields a
     * selection different from anchorSelection. While true, resetSelection commits the anchor.
     */
    public boolean dragging;
    /**
     * Adjustment mode handed to updateSelection while moving; set back to NONE between gestures.
     */
    public DragEventSink adjustment;
    public final PlayerViewModel state;
    /**
     * Latest selection computed in this gesture. resetSelection reads and clears it, falling back
     * to the field's current selection when it is null.
     */
    public SeekPosition pendingSelection;

    public SelectionGestureListener(PlayerViewModel state) {
        this.state = state;
        this.dragging = true;
        this.adjustment = DragEventSink.NONE;
    }

    @Override
    public final void onStart(long j, DragEventSink mode) {
        PlayerViewModel textFieldSelectionState = this.state;
        ParcelableMutableState dragModeState = textFieldSelectionState.dragMode;
        // A gesture on a non-editable field, or one starting while dragMode already holds a value,
        // is ignored entirely, so only one drag runs at a time.
        if (textFieldSelectionState.isEditable() && dragModeState.getValue() == null) {
            dragModeState.setValue(DragMode.SelectionEnd);
            textFieldSelectionState.anchorOffset = -1;
            this.dragging = true;
            this.adjustment = mode;
            textFieldSelectionState.beginDrag();
            TextFieldState textFieldState = textFieldSelectionState.state;
            PositionMapper positionMapper;
            if (textFieldState != null && (positionMapper = textFieldState.getSelection()) != null && positionMapper.containsOffset(j)) {
                // With empty text it returns after claiming the drag mode, which skips the handle
                // and offset setup at the end of this method. onMove also ignores empty text.
                if (textFieldSelectionState.currentValue().text.value.length() == 0) {
                    return;
                }
                textFieldSelectionState.setEditing(false);
                // The selection is computed from a copy of the current value made with
                // SeekPosition.EMPTY. The same result becomes both the anchor and the pending
                // selection.
                long selection = PlayerViewModel.updateSelection(textFieldSelectionState, TextFieldValue.copy(textFieldSelectionState.currentValue(), null, SeekPosition.EMPTY, 5), j, true, false, this.adjustment, true, new SelectionHint(0));
                textFieldSelectionState.anchorSelection = new SeekPosition(selection);
                this.pendingSelection = new SeekPosition(selection);
            } else {
                TextFieldState textFieldState2 = textFieldSelectionState.state;
                if (textFieldState2 != null) {
                    PositionMapper mapper = textFieldState2.getSelection();
                    if (mapper != null) {
                        // Maps the touch point to a text offset, converts it through
                        // offsetMapping, and collapses the selection to that single position.
                        int originalToTransformed = textFieldSelectionState.offsetMapping.originalToTransformed(mapper.mapOffset(j, true));
                        TextFieldValue newValue = PlayerViewModel.buildValue(textFieldSelectionState.currentValue().text, SeekPosition.collapsed(originalToTransformed, originalToTransformed));
                        textFieldSelectionState.setEditing(false);
                        Controller controller = textFieldSelectionState.controller;
                        if (controller != null) {
                            ((ControlSink) controller).apply(0);
                        }
                        // The collapsed value is handed to selectionController.parse, and its
                        // selection is recorded as endHandlePosition.
                        textFieldSelectionState.selectionController.parse(newValue);
                        textFieldSelectionState.endHandlePosition = new SeekPosition(newValue.selection);
                    }
                }
                // A drag that starts outside the text never commits an anchor when it ends.
                this.dragging = false;
            }
            textFieldSelectionState.setHandleState(HandleState.None);
            // Start point and accumulated delta are reset together, because onMove computes the
            // pointer as dragStartOffset plus dragDelta.
            textFieldSelectionState.dragStartOffset = j;
            Offset offset = new Offset(j);
            textFieldSelectionState.cursorOffset.setValue(offset);
            textFieldSelectionState.dragDelta = 0L;
        }
    }

    @Override
    public final void onStop() {
        resetSelection();
    }

    @Override
    public final void onCancel() {
        resetSelection();
    }

    public final void resetSelection() {
        PlayerViewModel textFieldSelectionState = this.state;
        // Clearing dragMode lets the next onStart claim a new gesture.
        textFieldSelectionState.dragMode.setValue(null);
        textFieldSelectionState.cursorOffset.setValue(null);
        this.adjustment = DragEventSink.NONE;
        boolean z = true;
        textFieldSelectionState.setDragging(true);
        // pendingSelection is taken and cleared here so the next gesture does not see a stale
        // value.
        SeekPosition pending = this.pendingSelection;
        this.pendingSelection = null;
        long j = pending != null ? pending.packed : textFieldSelectionState.currentValue().selection;
        // A collapsed range shows the cursor handle; a non-empty range shows the selection
        // handles.
        boolean collapsed = SeekPosition.isCollapsed(j);
        textFieldSelectionState.setHandleState(collapsed ? HandleState.Cursor : HandleState.Selection);
        TextFieldState textFieldState = textFieldSelectionState.state;
        if (textFieldState != null) {
            // hovered and pressed become true only for a non-empty range at the boundary that
            // CheckboxDialog.isAtBoundary reports for true and false respectively.
            textFieldState.hovered.setValue(Boolean.valueOf(!collapsed && CheckboxDialog.isAtBoundary(textFieldSelectionState, true)));
        }
        TextFieldState textFieldState2 = textFieldSelectionState.state;
        if (textFieldState2 != null) {
            textFieldState2.pressed.setValue(Boolean.valueOf(!collapsed && CheckboxDialog.isAtBoundary(textFieldSelectionState, false)));
        }
        TextFieldState textFieldState3 = textFieldSelectionState.state;
        if (textFieldState3 != null) {
            // focused becomes true only for a collapsed cursor at the boundary tested with true.
            textFieldState3.focused.setValue(Boolean.valueOf(!collapsed || !CheckboxDialog.isAtBoundary(textFieldSelectionState, true) ? false : z));
        }
        boolean wasDragging = this.dragging;
        if (wasDragging) {
            PlayerViewModel.commitSelection(textFieldSelectionState, textFieldSelectionState.anchorSelection);
        }
        // anchorSelection is cleared after the commit, so the next gesture's moves start on the
        // no-anchor path.
        textFieldSelectionState.anchorSelection = null;
    }

    @Override
    public final void onMove(long j) {
        PlayerViewModel textFieldSelectionState = this.state;
        // Moves on a non-editable or empty field are ignored. Otherwise the delta accumulates even
        // when no mapper is available yet.
        if (textFieldSelectionState.isEditable() && textFieldSelectionState.currentValue().text.value.length() != 0) {
            textFieldSelectionState.dragDelta = Offset.add(textFieldSelectionState.dragDelta, j);
            TextFieldState textFieldState = textFieldSelectionState.state;
            if (textFieldState != null) {
                PositionMapper mapper = textFieldState.getSelection();
                if (mapper != null) {
                    long j2 = Offset.add(textFieldSelectionState.dragStartOffset, textFieldSelectionState.dragDelta);
                    textFieldSelectionState.cursorOffset.setValue(new Offset(j2));
                    long selection;
                    computeSelection: {
                        // With no anchor and the pointer off the text, the mode is WORD once the
                        // pointer's mapped offset differs from the start's, and NONE while they
                        // match.
                        if (textFieldSelectionState.anchorSelection == null && !mapper.containsOffset(textFieldSelectionState.currentOffset().packedValue)) {
                            int startMapped = textFieldSelectionState.offsetMapping.originalToTransformed(mapper.mapOffset(textFieldSelectionState.dragStartOffset, true));
                            DragEventSink mode = startMapped == textFieldSelectionState.offsetMapping.originalToTransformed(mapper.mapOffset(textFieldSelectionState.currentOffset().packedValue, true)) ? DragEventSink.NONE : DragEventSink.WORD;
                            TextFieldValue valueWithComposition = textFieldSelectionState.currentValue();
                            selection = PlayerViewModel.updateSelection(textFieldSelectionState, valueWithComposition, textFieldSelectionState.currentOffset().packedValue, false, false, mode, true, new SelectionHint(9));
                            break computeSelection;
                        }
                        SeekPosition temporarySelection = textFieldSelectionState.anchorSelection;
                        // The anchor's start comes from the high 32 bits of its packed range; with
                        // no anchor, the mapped drag start is used instead.
                        int mappedStart = temporarySelection != null ? (int)(temporarySelection.packed >> 32) : mapper.mapOffset(textFieldSelectionState.dragStartOffset, false);
                        int mappedEnd = mapper.mapOffset(textFieldSelectionState.currentOffset().packedValue, false);
                        // With no anchor, a move that stays on the start offset changes nothing.
                        // It returns early and also skips setDragging(false) below.
                        if (textFieldSelectionState.anchorSelection == null && mappedStart == mappedEnd) {
                            return;
                        }
                        TextFieldValue valueWithComposition2 = textFieldSelectionState.currentValue();
                        selection = PlayerViewModel.updateSelection(textFieldSelectionState, valueWithComposition2, textFieldSelectionState.currentOffset().packedValue, false, false, this.adjustment, true, new SelectionHint(9));
                    }
                    this.pendingSelection = new SeekPosition(selection);
                    // Any move whose selection differs from the anchor cancels the anchor commit
                    // at the end of the gesture.
                    if (!SeekPosition.isSame(selection, textFieldSelectionState.anchorSelection)) {
                        this.dragging = false;
                    }
                }
            }
            // Paired with setDragging(true) in resetSelection.
            textFieldSelectionState.setDragging(false);
        }
    }

    @Override
    public final void onDown() {
    }

    @Override
    public final void onUp() {
    }
}
