package unnamed;

/**
 * Small callbacks on an editable text field's state, chosen by kind: 0 receives the layout
 * coordinates of the field's decoration box each time it is placed (kept with the text layout,
 * to map pointer positions); 4 marks the field as used by touch (a tap on it), which lets it show
 * selection handles.
 */
public final class FieldCallback implements Action, Transform {
    public final TextFieldState state;
    public final int kind;

    public FieldCallback(TextFieldState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    /** Kind 4: a tap on the field. */
    @Override
    public Object invoke() {
        this.state.enabled.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /** Kind 0: the decoration box was placed at these coordinates. */
    @Override
    public Object invoke(Object coordinates) {
        if (this.kind != 0) {
            return invoke();
        }
        PositionMapper layout = this.state.getSelection();
        if (layout != null) {
            layout.decorationBoxCoordinates = (LayoutCoordinates) coordinates;
        }
        return Unit.INSTANCE;
    }
}
