package unnamed;

import java.util.Objects;

/**
 * The build's merged no-argument lambda over two captured values; kind chooses the body. 11: the
 * text field's side effect that keeps the field state in step with the value composed from the
 * caller's text (first is that TextFieldValue, second the MutableState of the field value): the
 * state takes it when its selection or composition differs. 12: the bounds to bring into view
 * (first is the bounds provider, second the layout coordinates): the provider's rectangle, or
 * the whole of the coordinates when it gives none.
 */
public final class TextFieldValueSyncAction implements Action {
    public final int kind;
    public final Object first;
    public final Object second;

    public TextFieldValueSyncAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        if (kind == 11) {
            TextFieldValue value = (TextFieldValue) first;
            MutableState state = (MutableState) second;
            TextFieldValue current = (TextFieldValue) state.getValue();
            if (current == null || value.selection != current.selection || !Objects.equals(value.composition, current.composition)) {
                state.setValue(value);
            }
            return Unit.INSTANCE;
        }
        Object bounds = first != null ? Composer.invokeLambda0(first) : null;
        if (bounds == null && second instanceof LayoutCoordinates) {
            long size = ((LayoutCoordinates) second).getSize();
            bounds = new FocusRectResult(0f, 0f, (float) (int) (size >> 32), (float) (int) size);
        }
        return bounds;
    }
}
