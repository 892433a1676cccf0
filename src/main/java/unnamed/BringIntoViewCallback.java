package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * What an editable text field does when a stylus starts writing on it (kind 1): unless the
 * field's keyboard type rules handwriting out (passwords), the platform's stylus handwriting
 * is started on the field's text input; it answers whether the stylus gesture was taken.
 */
public final class BringIntoViewCallback implements Action {
    public final int kind;
    public final TextInputServiceRef textInput;
    public final boolean allowed;

    public BringIntoViewCallback(int kind, TextInputServiceRef textInput, boolean allowed) {
        this.kind = kind;
        this.textInput = textInput;
        this.allowed = allowed;
    }

    @Override
    public Object invoke() {
        if (this.allowed) {
            this.textInput.startStylusHandwriting();
        }
        return Boolean.TRUE;
    }

    /**
     * The pointer input of the stylus handwriting modifier: a stylus press that moves past the
     * touch slop runs the callback once, and the gesture is consumed when the callback takes it.
     */
    public static final class StylusStart implements PointerInputEventHandler {
        public static final float TOUCH_SLOP = 18f;
        public final Action callback;
        boolean down;
        boolean started;
        long downPosition;

        public StylusStart(Action callback) {
            this.callback = callback;
        }

        @Override
        public Object invoke(PointerInputNodeScope scope, Continuation continuation) {
            return scope.runGesture(new Parser() {
                @Override
                public Object invoke(Object event) {
                    onEvent((PointerEventBatch) event);
                    return Unit.INSTANCE;
                }
            }, continuation);
        }

        void onEvent(PointerEventBatch batch) {
            if (batch.changes.isEmpty()) return;
            PointerChange change = (PointerChange) batch.changes.get(0);
            // Types 3 and 4 are a stylus and its eraser end.
            if (change.type != 3 && change.type != 4) return;
            if (!change.pressed) {
                this.down = false;
                return;
            }
            if (!this.down) {
                this.down = true;
                this.started = false;
                this.downPosition = change.position;
                return;
            }
            if (!this.started && Offset.getDistance(Offset.minus(change.position, this.downPosition)) > TOUCH_SLOP) {
                this.started = true;
                if (Boolean.TRUE.equals(this.callback.invoke())) change.consume();
            } else if (this.started) {
                change.consume();
            }
        }
    }
}
