package unnamed;

import java.util.ArrayList;

/**
 * Runs the selection of a selection container: it holds the current {@link Selection} across
 * the registered selectable texts, turns pointer and handle drags into new selections, keeps the
 * handle and drag states, and gives the selected text for copy and the context menu.
 */
public final class SelectionManager {
    public final TaskQueueHolder selectionRegistrar;
    /** The same registrar as {@link #selectionRegistrar}. */
    public final TaskQueueHolder e;
    public final ParcelableMutableState selectionState = StateFactory.mutableStateOf(null);
    public final ParcelableMutableState focused = StateFactory.mutableStateOf(Boolean.FALSE);
    /** The handle being dragged ({@link DragMode}) and the pointer position of the drag ({@link Offset}). */
    public final ParcelableMutableState draggingHandle = StateFactory.mutableStateOf(null);
    public final ParcelableMutableState currentDragPosition = StateFactory.mutableStateOf(null);
    /** Where the start and end handles stand in the container ({@link Offset}), or null when hidden. */
    public final ParcelableMutableState startHandlePosition = StateFactory.mutableStateOf(null);
    public final ParcelableMutableState endHandlePosition = StateFactory.mutableStateOf(null);
    public final ParcelableMutableState toolbarVisible = StateFactory.mutableStateOf(Boolean.FALSE);

    /** Called with each new selection (or null) the manager produces. */
    public ConfigSource onSelectionChange;
    /** Copies the selected text. */
    public Callback0 onCopy;
    public Object haptics;
    public Object coroutineScope;
    public Object focusRequester = new Object();
    /** The floating toolbar / context menu state. */
    public Object toolbarState;
    /** The container's coordinates; null until placed. */
    public LayoutCoordinates containerLayoutCoordinates;
    /** Whether the last gesture came from touch (handles show only then). */
    public boolean inTouchMode = true;
    /** Where the previous selection update put the pointer, Offset.Unspecified when none. */
    public long previousPosition = Offset.Unspecified;

    public SelectionManager(TaskQueueHolder selectionRegistrar) {
        this.selectionRegistrar = selectionRegistrar;
        this.e = selectionRegistrar;
        // The texts of the container report selection gestures to this manager.
        RangeHolder callbacks = new RangeHolder(this);
        selectionRegistrar.rangeHolder = callbacks;
        selectionRegistrar.notifier = callbacks;
        selectionRegistrar.handle = new SelectionCallback(this, 10);
    }

    /** Whether the registrar holds a part of the selection in the text with that id. */
    public static boolean hasSelection(TaskQueueHolder registrar, long selectableId) {
        return registrar.getState().get(selectableId) != null;
    }

    public Selection getSelection() {
        return (Selection) this.selectionState.getValue();
    }

    public void setSelection(Selection selection) {
        this.selectionState.setValue(selection);
        // The registrar knows which texts hold a part of the selection: both ends' texts and
        // those between them in container order.
        LongKeyMap parts = new LongKeyMap();
        if (selection != null) {
            parts.put(selection.start.selectableId, selection);
            parts.put(selection.end.selectableId, selection);
            boolean inside = false;
            for (Object o : items()) {
                long id = ((SelectableItem) o).id;
                boolean isEnd = id == selection.start.selectableId || id == selection.end.selectableId;
                if (isEnd) inside = !inside && selection.start.selectableId != selection.end.selectableId;
                else if (inside) parts.put(id, selection);
            }
        }
        this.selectionRegistrar.stateHolder.setValue(parts);
        if (selection != null) updateHandleOffsets();
    }

    public Selection currentSelection() {
        return getSelection();
    }

    public Selection selection() {
        return getSelection();
    }

    /** Stores a selection from the outside (the manager is updated before its callback runs). */
    public void o(Selection selection) {
        setSelection(selection);
    }

    public boolean hasFocus() {
        return (Boolean) this.focused.getValue();
    }

    public void setFocus(boolean focus) {
        this.focused.setValue(focus);
    }

    public void setFlag(boolean inTouchMode) {
        this.inTouchMode = inTouchMode;
    }

    public void setToolbarVisible(boolean visible) {
        this.toolbarVisible.setValue(visible && getSelection() != null);
    }

    public void initialize() {
        if (getSelection() == null) {
            this.startHandlePosition.setValue(null);
            this.endHandlePosition.setValue(null);
        }
    }

    /** The container coordinates; fails while the container is not placed. */
    public LayoutCoordinates containerLayout() {
        LayoutCoordinates c = this.containerLayoutCoordinates;
        if (c == null || !c.isAttached()) throw new IllegalStateException("null coordinates");
        return c;
    }

    public LayoutCoordinates m() {
        return containerLayout();
    }

    /** Whether some text is selected (a non-collapsed selection). */
    public boolean k() {
        Selection s = getSelection();
        return s != null && !(s.start.selectableId == s.end.selectableId && s.start.offset == s.end.offset);
    }

    public SelectableItem selectableFor(AnchorInfo anchor) {
        return (SelectableItem) this.selectionRegistrar.stateLock.get(anchor.selectableId);
    }

    /** A position in some layout's coordinates, in the container's. */
    public long resolveOffset(LayoutCoordinates layoutCoordinates, long position) {
        LayoutCoordinates container = this.containerLayoutCoordinates;
        if (container == null || !container.isAttached()) return Offset.Unspecified;
        return container.localPositionOf(layoutCoordinates, position);
    }

    private ArrayList items() {
        LayoutCoordinates container = this.containerLayoutCoordinates;
        return container == null ? new ArrayList() : this.selectionRegistrar.snapshotItems(container);
    }

    /** The anchor under a container position: the nearest offset in the text at that height. */
    private AnchorInfo anchorAt(long position) {
        LayoutCoordinates container = this.containerLayoutCoordinates;
        if (container == null) return null;
        ArrayList items = items();
        SelectableItem best = null;
        long bestLocal = 0L;
        for (Object o : items) {
            SelectableItem item = (SelectableItem) o;
            LayoutCoordinates coordinates = item.coordinates();
            if (coordinates == null || item.getLayout() == null) continue;
            long local = coordinates.localPositionOf(container, position);
            float y = Offset.y(local);
            best = item;
            bestLocal = local;
            if (y <= (int) coordinates.getSize()) break;
        }
        if (best == null) return null;
        TextLayout layout = best.getLayout();
        int offset = layout.offsetAt(bestLocal);
        int length = layout.input.content.length();
        TextPosition direction = length == 0 ? TextPosition.Ltr : layout.bidiRunDirectionAt(Math.min(offset, length));
        return new AnchorInfo(direction, offset, best.id);
    }

    /**
     * Moves one end of the selection (or starts one) to a container position. Returns whether
     * the position was handled, so the drag can use it as its new start.
     */
    public boolean updateSelection(long newPosition, long previousPosition, boolean isStartHandle, DragEventSink adjustment) {
        AnchorInfo anchor = anchorAt(newPosition);
        if (anchor == null) return false;
        Selection previous = getSelection();
        Selection next;
        boolean isNew = previous == null || (previousPosition & 0x7fffffff7fffffffL) == Offset.Unspecified;
        if (isNew) {
            next = new Selection(anchor, anchor, false);
            SelectableItem item = (SelectableItem) this.selectionRegistrar.stateLock.get(anchor.selectableId);
            if (item != null && adjustment != null && item.getLayout() != null) {
                long range = adjustment.adjust(item.getLayout().input.content, SeekPosition.pack(anchor.offset, anchor.offset), -1L, isStartHandle);
                next = new Selection(AnchorInfo.copy(anchor, SeekPosition.start(range)), AnchorInfo.copy(anchor, SeekPosition.end(range)), false);
            }
        } else if (isStartHandle) {
            next = new Selection(anchor, previous.end, crossed(anchor, previous.end));
        } else {
            next = new Selection(previous.start, anchor, crossed(previous.start, anchor));
        }
        this.previousPosition = newPosition;
        if (next.equals(previous)) return true;
        setSelection(next);
        if (this.onSelectionChange != null) this.onSelectionChange.invoke(next);
        return true;
    }

    /** Whether start comes after end in reading order (by container order, then offset). */
    private boolean crossed(AnchorInfo start, AnchorInfo end) {
        if (start.selectableId == end.selectableId) return start.offset > end.offset;
        ArrayList items = items();
        int startIndex = -1;
        int endIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            long id = ((SelectableItem) items.get(i)).id;
            if (id == start.selectableId) startIndex = i;
            if (id == end.selectableId) endIndex = i;
        }
        return startIndex > endIndex;
    }

    /** Moves the selection to positions given in a layout's coordinates. */
    public boolean setSelectedIndex(long newPosition, long previousPosition, boolean isStartHandle, DragEventSink adjustment) {
        return updateSelection(newPosition, previousPosition, isStartHandle, adjustment);
    }

    /** Keeps the handle positions (in container coordinates) in step with the selection. */
    public void updateHandleOffsets() {
        Selection selection = getSelection();
        LayoutCoordinates container = this.containerLayoutCoordinates;
        if (selection == null || container == null || !container.isAttached()) {
            this.startHandlePosition.setValue(null);
            this.endHandlePosition.setValue(null);
            return;
        }
        this.startHandlePosition.setValue(handleInContainer(selection, true, container));
        this.endHandlePosition.setValue(handleInContainer(selection, false, container));
    }

    private Offset handleInContainer(Selection selection, boolean isStart, LayoutCoordinates container) {
        SelectableItem item = selectableFor(isStart ? selection.start : selection.end);
        if (item == null || item.coordinates() == null) return null;
        long local = item.handlePosition(selection, isStart);
        if ((local & 0x7fffffff7fffffffL) == Offset.Unspecified) return null;
        return new Offset(container.localPositionOf(item.coordinates(), local));
    }

    /** The selected area: start and end handle positions in the container, or null. */
    public SelectionBounds getSelectedRange() {
        Offset start = (Offset) this.startHandlePosition.getValue();
        Offset end = (Offset) this.endHandlePosition.getValue();
        if (start == null || end == null) return null;
        return new SelectionBounds(start.packedValue, end.packedValue);
    }

    /** The selected text, joined across the selected texts in container order. */
    public AnnotatedText getSelectedText() {
        Selection selection = getSelection();
        if (selection == null) return null;
        StringBuilder out = new StringBuilder();
        LongKeyMap subselections = this.selectionRegistrar.getState();
        for (Object o : items()) {
            SelectableItem item = (SelectableItem) o;
            Selection part = (Selection) subselections.get(item.id);
            if (part == null) continue;
            String text = item.getText().text;
            boolean reversed = crossed(part.start, part.end);
            AnchorInfo first = reversed ? part.end : part.start;
            AnchorInfo last = reversed ? part.start : part.end;
            int a = item.id == first.selectableId ? Math.max(0, Math.min(first.offset, text.length())) : 0;
            int b = item.id == last.selectableId ? Math.max(0, Math.min(last.offset, text.length())) : text.length();
            out.append(text, Math.min(a, b), Math.max(a, b));
        }
        if (out.length() == 0 && selection.start.selectableId == selection.end.selectableId) {
            SelectableItem item = selectableFor(selection.start);
            if (item != null) {
                String text = item.getText().text;
                int a = Math.max(0, Math.min(selection.start.offset, text.length()));
                int b = Math.max(0, Math.min(selection.end.offset, text.length()));
                out.append(text, Math.min(a, b), Math.max(a, b));
            }
        }
        return new AnnotatedText(out.toString());
    }

    /** Selects every registered text from the first to the last. */
    public void selectAll() {
        ArrayList items = items();
        AnchorInfo first = null;
        AnchorInfo last = null;
        for (Object o : items) {
            Selection all = ((SelectableItem) o).selectAll();
            if (all == null) continue;
            if (first == null) first = all.start;
            last = all.end;
        }
        if (first == null) return;
        Selection selection = new Selection(first, last, false);
        setSelection(selection);
        if (this.onSelectionChange != null) this.onSelectionChange.invoke(selection);
    }

    /** Clears the selection and hides the handles and toolbar. */
    public void onRelease() {
        setSelection(null);
        this.toolbarVisible.setValue(Boolean.FALSE);
        if (this.onSelectionChange != null) this.onSelectionChange.invoke(null);
    }

    /** The context menu's anchor: the area around the selection, and the selected range within the start text. */
    public AnalyticsSection g() {
        Selection selection = getSelection();
        SelectionBounds bounds = getSelectedRange();
        if (selection == null || bounds == null) return null;
        SelectedRange area = new SelectedRange(Math.min(Offset.x(bounds.start), Offset.x(bounds.end)), Math.min(Offset.y(bounds.start), Offset.y(bounds.end)), Math.max(Offset.x(bounds.start), Offset.x(bounds.end)), Math.max(Offset.y(bounds.start), Offset.y(bounds.end)));
        return new AnalyticsSection(area, new SeekPosition(SeekPosition.pack(selection.start.offset, selection.end.offset)));
    }

    /** Hands the selected text to the copy callback (a one-argument callback gets the text). */
    public void copy() {
        AnnotatedText text = getSelectedText();
        if (text == null || text.length() == 0) return;
        Object onCopy = this.onCopy;
        if (onCopy instanceof ConfigSource) ((ConfigSource) onCopy).invoke(text);
        else if (onCopy != null) ((Callback0) onCopy).invoke();
    }
}
