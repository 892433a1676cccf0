package unnamed;

/**
 * The selection manager of one text field: it holds the field's value and state, the offset
 * mapping of its visual transformation, the handle and drag states, and turns pointer positions
 * into selection changes that it sends to the value-change callback.
 */
public final class PlayerViewModel {
    /** The field's state (layout, handle visibility, hover/press flags); null until attached. */
    public TextFieldState state;
    /** Called with each new TextFieldValue the manager produces. */
    public Parser selectionController;
    public OffsetMapping offsetMapping = OffsetMapping.IDENTITY;
    /** Haptic feedback, when the platform gives one. */
    public Controller controller;
    /** The value last given by the field. */
    public TextFieldValue value = new TextFieldValue("", SeekPosition.ZERO, (SeekPosition) null);

    /** The handle being dragged (a {@link DragMode}), or null. */
    public final ParcelableMutableState dragMode = StateFactory.mutableStateOf(null);
    /** The current pointer position of a drag (an {@link Offset}), or null. */
    public final ParcelableMutableState cursorOffset = StateFactory.mutableStateOf(null);
    /** The same state as {@link #cursorOffset}. */
    public final ParcelableMutableState dragOffset = cursorOffset;
    public final ParcelableMutableState editable = StateFactory.mutableStateOf(Boolean.TRUE);
    public final ParcelableMutableState enabled = StateFactory.mutableStateOf(Boolean.TRUE);
    /** Whether the floating toolbar may show. */
    public final ParcelableMutableState toolbarShown = StateFactory.mutableStateOf(Boolean.FALSE);

    /** Where the cursor drag started and how far it has moved since. */
    public long dragStart;
    public long dragStartOffset;
    public long dragDelta;
    /** The raw offset a selection drag was anchored at, -1 when none. */
    public int anchorOffset = -1;
    /** The selection when a press started inside the text, restored when the drag never left it. */
    public SeekPosition anchorSelection;
    public SeekPosition endHandlePosition;
    public SeekPosition seekPosition;
    /** Whether a drag is in progress and the toolbar is hidden for it. */
    public boolean dragging;

    /**
     * The clipboard copy, cut and paste use: an android ClipboardManager, or a {@link Clipboard}
     * (which can only be written, so paste then does nothing); null when none is available.
     */
    public Object clipboard;
    /** The field's undo history; null when the field keeps none. */
    public EditHistory history;
    /** The field's visual transformation (a {@link Masker}), null for none. */
    public Masker transformation;
    /** The selection the field had when it was last composed. */
    public SeekPosition previousSelection;
    /** The scope the manager's suspending work (bringing the selection into view) runs in. */
    public CoroutineScope scope;
    /** The floating text toolbar (a {@link ToolbarMenu} shown by ContextMenus), null until given. */
    public Object textToolbar;
    /** The field's focus requester, used to focus the field when a handle is dragged. */
    public FocusRequesterRef focusRequester;
    /** The text classifier of the field's locales, for the toolbar's smart actions. */
    public TextClassifierHolder textMenu;

    /** Receives touch drags (after a long press) over the field's text: they extend the selection from where they start. */
    public final DragGestureListener dragObserver = new SelectionGestureListener(this);
    /** Receives mouse drags over the field's text: they too extend the selection from where they start. */
    public final DragGestureListener mouseObserver = new SelectionGestureListener(this);

    public PlayerViewModel() {
    }

    /** A manager that records the field's changes in history. */
    public PlayerViewModel(EditHistory history) {
        this.history = history;
    }

    public PlayerViewModel(TextFieldState state, Parser onValueChange) {
        this.state = state;
        this.selectionController = onValueChange;
    }

    public final TextFieldValue currentValue() {
        return this.value;
    }

    public final TextFieldValue selectionRange() {
        return this.value;
    }

    public final Offset currentOffset() {
        return (Offset) this.cursorOffset.getValue();
    }

    public final Offset getOffset() {
        return currentOffset();
    }

    public final boolean isEditable() {
        return (Boolean) this.editable.getValue();
    }

    public final void setHandleState(HandleState handleState) {
        TextFieldState state = this.state;
        if (state != null && state.getMode() != handleState) {
            state.mode.setValue(handleState);
        }
    }

    /** The value when the toolbar was last shown or hidden; a text change since closes it. */
    public TextFieldValue lastValue = value;

    /** Shows the floating toolbar for the current value, while the field is enabled. */
    public final void showToolbar() {
        this.lastValue = this.value;
        this.toolbarShown.setValue((Boolean) this.enabled.getValue());
    }

    /** Hides the floating toolbar. */
    public final void hideToolbar() {
        this.lastValue = this.value;
        this.toolbarShown.setValue(Boolean.FALSE);
    }

    /** Shows (true, only while enabled) or hides the floating selection toolbar. */
    public final void showHandles(boolean show) {
        this.toolbarShown.setValue(show && (Boolean) this.enabled.getValue());
    }

    /** Starts a drag: the toolbar hides until it ends. */
    public final void beginDrag() {
        this.dragging = true;
        this.toolbarShown.setValue(Boolean.FALSE);
    }

    /** Shows (true) or hides the floating toolbar as a drag ends or goes on. */
    public final void setDragging(boolean showToolbar) {
        this.dragging = !showToolbar;
        this.toolbarShown.setValue(showToolbar && (Boolean) this.enabled.getValue());
    }

    /** Enters editing at the press point; the toolbar shows only when asked. */
    public final void setEditing(boolean showToolbar) {
        TextFieldState state = this.state;
        if (state != null) state.visible.setValue(Boolean.TRUE);
        this.toolbarShown.setValue(showToolbar);
    }

    /**
     * The position of a selection handle in the field's text layout: the bottom of the cursor at
     * the selection start (or end), or Unspecified without a layout.
     */
    public final Offset getCursorOffset(boolean isStartHandle) {
        TextFieldState state = this.state;
        PositionMapper mapper = state == null ? null : state.getSelection();
        if (mapper == null) return new Offset(Offset.Unspecified);
        long selection = this.value.selection;
        int offset = isStartHandle ? SeekPosition.start(selection) : SeekPosition.end(selection);
        int transformed = this.offsetMapping.originalToTransformed(offset);
        return new Offset(mapper.handlePosition(transformed, isStartHandle));
    }

    public static TextFieldValue buildValue(AnnotatedText text, long selection) {
        return new TextFieldValue(text, selection, (SeekPosition) null);
    }

    public static TextFieldValue combine(AnnotatedText text, long selection) {
        return buildValue(text, selection);
    }

    /** Puts the anchor selection back when the drag never moved off it. */
    public static void commitSelection(PlayerViewModel manager, SeekPosition anchor) {
        if (anchor == null) return;
        TextFieldValue value = manager.value;
        if (value.selection == anchor.packed) return;
        TextFieldValue restored = buildValue(value.text, anchor.packed);
        manager.value = restored;
        if (manager.selectionController != null) manager.selectionController.parse(restored);
    }

    /**
     * Moves the selection to a pointer position (in the field's layout coordinates). A new
     * selection starts at the press point; otherwise the moved end follows the pointer. The range
     * is snapped by the adjustment, mapped back to the original text and sent to the value-change
     * callback when it differs. Returns the new packed selection.
     */
    public static long updateSelection(PlayerViewModel manager, TextFieldValue value, long position, boolean isStartOfSelection, boolean isStartHandle, DragEventSink adjustment, boolean isTouchBasedSelection, SelectionHint hint) {
        TextFieldState state = manager.state;
        PositionMapper mapper = state == null ? null : state.getSelection();
        if (mapper == null) return SeekPosition.ZERO;
        OffsetMapping mapping = manager.offsetMapping;
        long previous = value.selection;
        int previousStart = mapping.originalToTransformed(SeekPosition.start(previous));
        int previousEnd = mapping.originalToTransformed(SeekPosition.end(previous));
        int offset = mapper.mapOffset(position, false);
        int start;
        int end;
        if (isStartOfSelection || (hint != null && hint.startsNew())) {
            start = offset;
            end = offset;
        } else if (isStartHandle) {
            start = offset;
            end = previousEnd;
        } else {
            start = previousStart;
            end = offset;
        }
        long transformedPrevious = SeekPosition.pack(previousStart, previousEnd);
        long adjusted = SeekPosition.pack(start, end);
        if (adjustment != null) {
            adjusted = adjustment.adjust(mapper.text(), adjusted, isStartOfSelection ? -1L : transformedPrevious, isStartHandle);
        }
        long newSelection = SeekPosition.pack(mapping.transformedToOriginal(SeekPosition.start(adjusted)), mapping.transformedToOriginal(SeekPosition.end(adjusted)));
        if (newSelection == previous) return previous;
        if (isTouchBasedSelection && manager.controller instanceof PlatformController) {
            ((PlatformController) manager.controller).perform(9);
        }
        TextFieldValue newValue = buildValue(value.text, newSelection);
        manager.value = newValue;
        if (manager.selectionController != null) manager.selectionController.parse(newValue);
        manager.setHandleState(SeekPosition.isCollapsed(newSelection) ? HandleState.Cursor : HandleState.Selection);
        return newSelection;
    }

    private void publish(TextFieldValue newValue) {
        this.value = newValue;
        if (this.selectionController != null) this.selectionController.parse(newValue);
    }

    /** Copies the selected text; with cancelSelection the selection then collapses at its end. */
    public final void copy(boolean cancelSelection) {
        TextFieldValue value = this.value;
        if (SeekPosition.isCollapsed(value.selection)) return;
        int min = SeekPosition.startOf(value.selection);
        int max = SeekPosition.endOf(value.selection);
        android.content.ClipData clip = android.content.ClipData.newPlainText(null, value.text.text.substring(min, max));
        if (this.clipboard instanceof android.content.ClipboardManager) {
            ((android.content.ClipboardManager) this.clipboard).setPrimaryClip(clip);
        } else if (this.clipboard instanceof Clipboard) {
            ((Clipboard) this.clipboard).setClip(new ClipEntry(clip));
        }
        if (cancelSelection) {
            publish(buildValue(value.text, SeekPosition.pack(max, max)));
            setHandleState(HandleState.None);
        }
    }

    /** Copies the selected text and removes it. */
    public final void cut() {
        TextFieldValue value = this.value;
        if (SeekPosition.isCollapsed(value.selection)) return;
        copy(false);
        int min = SeekPosition.startOf(value.selection);
        int max = SeekPosition.endOf(value.selection);
        String text = value.text.text;
        publish(buildValue(new AnnotatedText(text.substring(0, min) + text.substring(max)), SeekPosition.pack(min, min)));
        setHandleState(HandleState.None);
    }

    /** Replaces the selection with the clipboard's text. */
    public final void paste() {
        if (!(this.clipboard instanceof android.content.ClipboardManager)) return;
        android.content.ClipboardManager manager = (android.content.ClipboardManager) this.clipboard;
        if (!manager.hasPrimaryClip()) return;
        android.content.ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
        String pasted = clip.getItemAt(0).getText().toString();
        TextFieldValue value = this.value;
        int min = SeekPosition.startOf(value.selection);
        int max = SeekPosition.endOf(value.selection);
        String text = value.text.text;
        int cursor = min + pasted.length();
        publish(buildValue(new AnnotatedText(text.substring(0, min) + pasted + text.substring(max)), SeekPosition.pack(cursor, cursor)));
        setHandleState(HandleState.None);
    }

    /** Selects the whole text. */
    public final void selectAll() {
        TextFieldValue value = this.value;
        publish(buildValue(value.text, SeekPosition.pack(0, value.text.length())));
        setHandleState(HandleState.Selection);
    }

    /** Shows the selection handles and toolbar for the current selection. */
    public final void enterSelectionMode() {
        setHandleState(SeekPosition.isCollapsed(this.value.selection) ? HandleState.Cursor : HandleState.Selection);
        this.toolbarShown.setValue(Boolean.TRUE);
    }
}
