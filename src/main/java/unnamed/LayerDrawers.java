package unnamed;

/**
 * Draw blocks that wrap a node's content, chosen by kind. Kind 9 is an editable text field's
 * autofill highlight: the content is drawn, and while the field was just filled by autofill (or
 * its highlight is on) the field's bounds are painted over with the highlight brush.
 */
public final class LayerDrawers implements DrawCallback, Transform {
    public final int kind;
    public final TextFieldState state;
    public final Brush brush;

    public LayerDrawers(int kind, TextFieldState state, Brush brush) {
        this.kind = kind;
        this.state = state;
        this.brush = brush;
    }

    @Override
    public void onDraw(DrawContentDelegate scope) {
        scope.drawContent();
        if ((Boolean) this.state.expanded.getValue() || (Boolean) this.state.animating.getValue()) {
            scope.drawRectangle(this.brush, Offset.pack(0f, 0f), scope.getSize(), 1f, null, 0);
        }
    }

    /** The draw scope (a {@link DrawContentDelegate}). */
    @Override
    public Object invoke(Object scope) {
        onDraw((DrawContentDelegate) scope);
        return Unit.INSTANCE;
    }
}
