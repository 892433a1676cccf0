package unnamed;

/**
 * Reacts to an editable text field's focus changes: gaining focus while enabled starts an input
 * session for the field, losing it ends the session and collapses a shown selection; on gaining
 * focus the cursor is also brought into view (the field may scroll inside its decoration box).
 */
public final class FocusChangeHandler implements Transform {
    public final TextFieldState state;
    public final boolean enabled;
    public final InputService inputService;
    public final TextFieldValue value;
    public final ImeOptions imeOptions;
    public final OffsetMapping mapping;
    public final PlayerViewModel manager;
    public final CoroutineScope scope;
    public final DragTracker bringIntoViewRequester;

    public FocusChangeHandler(TextFieldState state, boolean enabled, InputService inputService, TextFieldValue value, ImeOptions imeOptions,
            OffsetMapping mapping, PlayerViewModel manager, CoroutineScope scope, DragTracker bringIntoViewRequester) {
        this.state = state;
        this.enabled = enabled;
        this.inputService = inputService;
        this.value = value;
        this.imeOptions = imeOptions;
        this.mapping = mapping;
        this.manager = manager;
        this.scope = scope;
        this.bringIntoViewRequester = bringIntoViewRequester;
    }

    /** The new focus state (a {@link FocusNode.State}). */
    @Override
    public Object invoke(Object focusState) {
        boolean focused = focusState == FocusNode.State.Active || focusState == FocusNode.State.Captured;
        TextFieldState state = this.state;
        if (state.isVisible() == focused) return Unit.INSTANCE;
        state.visible.setValue(focused);
        if (focused && this.enabled) {
            HookSupport.startInputSession(this.inputService, state, this.value, this.imeOptions, this.mapping);
        } else {
            HookSupport.endInputSession(state);
        }
        if (focused) {
            final PositionMapper layout = state.getSelection();
            if (layout != null) {
                final int length = layout.value.input.content.text.length();
                final int cursor = Math.max(0, Math.min(length, this.mapping.originalToTransformed(SeekPosition.maxOf(this.value.selection))));
                final DragTracker requester = this.bringIntoViewRequester;
                FontConfig.launchCoroutine(this.scope, null, (receiver, continuation) ->
                        requester.bringIntoView(() -> layout.value.getCursorRect(cursor), (Continuation) continuation), 1);
            }
        } else {
            // Losing focus collapses a shown selection where it ends.
            TextFieldValue current = this.manager.value;
            if (current != null && !SeekPosition.isCollapsed(current.selection)) {
                int end = SeekPosition.maxOf(current.selection);
                TextFieldValue collapsed = new TextFieldValue(current.annotated, SeekPosition.pack(end, end), current.composition);
                this.manager.value = collapsed;
                state.primaryCallback.invoke(collapsed);
            }
            state.mode.setValue(HandleState.None);
        }
        return Unit.INSTANCE;
    }
}
