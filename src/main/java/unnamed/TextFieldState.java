/*
 * Holds the observable state of a text field and its selection handles. Flags such as visible,
 * dragging, hovered, pressed and focused are mutable states created in the constructor and start
 * false, while enabled starts true. A few plain fields, such as delegate, session, coordinates,
 * originalText, firstFrame and colorValue, are assigned directly. The edit processor starts with
 * empty text and a zero selection. The start and end offsets start at that same zero position.
 */
package unnamed;

public final class TextFieldState {
    public ContentDelegate delegate;
    public final InputController measurer;
    public final RecomposeScopeSlot measureScope;
    public final EditBuffer.Processor dispatcher;
    public SessionHandle session;
    public final ParcelableMutableState visible;
    public final ParcelableMutableState elevation;
    public LayoutCoordinates coordinates;
    public final ParcelableMutableState selectionRange;
    public AnnotatedText originalText;
    public final ParcelableMutableState mode;
    public final ParcelableMutableState dragging;
    public final ParcelableMutableState hovered;
    public final ParcelableMutableState pressed;
    public final ParcelableMutableState focused;
    public boolean firstFrame;
    public final ParcelableMutableState enabled;
    public final ActionRunner actionRunner;
    public final ParcelableMutableState expanded;
    public final ParcelableMutableState animating;
    public Parser valueListener;
    public final StateCallback primaryCallback;
    public final StateCallback secondaryCallback;
    public final StateCallback tertiaryCallback;
    public final DrawStyle drawStyle;
    public long colorValue;
    public final ParcelableMutableState startOffset;
    public final ParcelableMutableState endOffset;

    public TextFieldState(ContentDelegate delegate, RecomposeScopeSlot measureScope, InputController measurer) {
        this.delegate = delegate;
        this.measureScope = measureScope;
        this.measurer = measurer;
        // The processor's value and buffer are seeded from the same empty text and selection, so
        // they start in sync.
        EditBuffer.Processor filter = new EditBuffer.Processor();
        AnnotatedText emptyText;
        long zeroRange;
        // emptyText and zeroRange are captured here for reuse by the buffer and both offset
        // states.
        TextFieldValue value = new TextFieldValue(emptyText = TextDefaults.empty, zeroRange = SeekPosition.ZERO, null);
        filter.value = value;
        filter.buffer = new EditBuffer(emptyText, value.selection);
        dispatcher = filter;
        Boolean no = Boolean.FALSE;
        visible = StateFactory.mutableStateOf(no);
        elevation = StateFactory.mutableStateOf(new Dp(0.0F));
        selectionRange = StateFactory.mutableStateOf(null);
        mode = StateFactory.mutableStateOf(HandleState.None);
        dragging = StateFactory.mutableStateOf(no);
        hovered = StateFactory.mutableStateOf(no);
        pressed = StateFactory.mutableStateOf(no);
        focused = StateFactory.mutableStateOf(no);
        firstFrame = true;
        enabled = StateFactory.mutableStateOf(Boolean.TRUE);
        ActionRunner runner = new ActionRunner();
        // The action runner uses the constructor's measurer as its controller.
        runner.controller = measurer;
        actionRunner = runner;
        expanded = StateFactory.mutableStateOf(no);
        animating = StateFactory.mutableStateOf(no);
        valueListener = new DefaultCallbacks(3);
        // Each StateCallback receives this instance together with a distinct kind number.
        primaryCallback = new StateCallback(this, 1);
        secondaryCallback = new StateCallback(this, 2);
        tertiaryCallback = new StateCallback(this, 3);
        drawStyle = DrawStyles.create();
        colorValue = Colors.DEFAULT_COLOR;
        startOffset = StateFactory.mutableStateOf(new SeekPosition(zeroRange));
        endOffset = StateFactory.mutableStateOf(new SeekPosition(zeroRange));
    }

    public final HandleState getMode() {
        return (HandleState) mode.getValue();
    }

    public final boolean isVisible() {
        // Unboxing relies on visible never holding null; it is created with false.
        return (Boolean) visible.getValue();
    }

    // Returns the coordinates only while they are still attached.
    public final LayoutCoordinates getAttachedCoordinates() {
        LayoutCoordinates coordinates = this.coordinates;
        if (coordinates != null && coordinates.isAttached()) {
            return coordinates;
        }
        return null;
    }

    public final PositionMapper getSelection() {
        return (PositionMapper) selectionRange.getValue();
    }

    public final void setEndOffset(long value) {
        // The raw long is wrapped in a SeekPosition, matching the type the state was created with.
        SeekPosition position = new SeekPosition(value);
        endOffset.setValue(position);
    }

    public final void setStartOffset(long value) {
        SeekPosition position = new SeekPosition(value);
        startOffset.setValue(position);
    }
}
