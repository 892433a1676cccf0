package unnamed;

/**
 * A tap on an editable text field: it focuses the field (or shows the keyboard when it is already
 * focused), and then, unless a selection is shown, puts the cursor at the tapped offset; a tap
 * while a selection is shown collapses it there.
 */
public final class TapHandler implements Parser {
    public final TextFieldState state;
    public final FocusRequesterRef focusRequester;
    public final boolean enabled;
    public final PlayerViewModel manager;
    public final OffsetMapping mapping;

    public TapHandler(TextFieldState state, FocusRequesterRef focusRequester, boolean enabled, PlayerViewModel manager, OffsetMapping mapping) {
        this.state = state;
        this.focusRequester = focusRequester;
        this.enabled = enabled;
        this.manager = manager;
        this.mapping = mapping;
    }

    /** The tap's position: a packed offset (or an {@link Offset}). */
    @Override
    public Object invoke(Object position) {
        onTap(position instanceof Offset ? ((Offset) position).packedValue : ((Number) position).longValue());
        return Unit.INSTANCE;
    }

    public void onTap(long position) {
        TextFieldState state = this.state;
        if (!state.isVisible()) {
            this.focusRequester.requestFocus();
        } else if (this.enabled && state.measurer != null) {
            state.measurer.show();
        }
        if (!state.isVisible() || !this.enabled) return;
        PositionMapper layout = state.getSelection();
        if (layout == null) return;
        int offset = this.mapping.transformedToOriginal(layout.mapOffset(position, true));
        TextFieldValue current = state.dispatcher.value;
        TextFieldValue moved = new TextFieldValue(current.annotated, SeekPosition.pack(offset, offset), current.composition);
        if (state.getMode() != HandleState.Selection) {
            state.primaryCallback.invoke(moved);
            if (state.delegate.text.text.length() > 0) state.mode.setValue(HandleState.Cursor);
        } else {
            // A tap outside a shown selection deselects it and leaves the cursor at the tap.
            state.mode.setValue(HandleState.None);
            this.manager.value = moved;
            state.primaryCallback.invoke(moved);
        }
    }
}
