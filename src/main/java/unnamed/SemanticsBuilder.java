package unnamed;

/**
 * Runs each time an editable text field's inner text is placed: it keeps its coordinates, shows or
 * hides the selection toolbar and the handles for where the selection now stands, and tells the
 * input session where the cursor is (so the IME can keep it in view).
 */
public final class SemanticsBuilder implements Transform {
    public final TextFieldState state;
    public final boolean enabled;
    public final WindowInfoImpl windowInfo;
    public final PlayerViewModel manager;
    public final TextFieldValue value;
    public final OffsetMapping mapping;

    public SemanticsBuilder(TextFieldState state, boolean enabled, WindowInfoImpl windowInfo, PlayerViewModel manager, TextFieldValue value, OffsetMapping mapping) {
        this.state = state;
        this.enabled = enabled;
        this.windowInfo = windowInfo;
        this.manager = manager;
        this.value = value;
        this.mapping = mapping;
    }

    /** The field's new layout coordinates. */
    @Override
    public Object invoke(Object coordinatesArg) {
        TextFieldState state = this.state;
        state.coordinates = (LayoutCoordinates) coordinatesArg;
        PositionMapper placed = state.getSelection();
        if (placed != null) {
            placed.innerTextFieldCoordinates = state.coordinates;
        }
        if (!this.enabled) return Unit.INSTANCE;
        HandleState mode = state.getMode();
        if (mode == HandleState.Selection) {
            if ((Boolean) state.dragging.getValue() && this.windowInfo.isFocused()) {
                this.manager.showToolbar();
            } else {
                this.manager.hideToolbar();
            }
            state.hovered.setValue(handleVisible(true));
            state.pressed.setValue(handleVisible(false));
            state.focused.setValue(SeekPosition.isCollapsed(this.value.selection));
        } else if (mode == HandleState.Cursor) {
            state.focused.setValue(handleVisible(true));
        }
        HookSupport.notifyFocusedRect(state, this.value, this.mapping);
        return Unit.INSTANCE;
    }

    /** Whether the handle of one end of the selection stands inside the field's text area. */
    private boolean handleVisible(boolean isStartHandle) {
        PositionMapper layout = this.state.getSelection();
        LayoutCoordinates inner = layout == null ? null : layout.innerTextFieldCoordinates;
        if (inner == null || !inner.isAttached()) return false;
        long selection = this.value.selection;
        int offset = this.mapping.originalToTransformed(isStartHandle ? SeekPosition.minOf(selection) : SeekPosition.maxOf(selection));
        long position = layout.handlePosition(offset, isStartHandle);
        long size = inner.getSize();
        float x = Offset.x(position);
        float y = Offset.y(position);
        // A little slack, so a handle at the very edge still counts as inside.
        return x >= -0.1f && x <= (int) (size >> 32) + 0.1f && y >= -0.1f && y <= (int) size + 0.1f;
    }
}
