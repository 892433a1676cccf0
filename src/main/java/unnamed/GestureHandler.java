package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Pointer-input gestures of a selection container, chosen by kind. Kind 3: a tap (a press
 * released near where it went down, not consumed by anything inside) runs the callback, the
 * clear request of a tap outside the selection. Kind 4: every press tells the selection manager
 * whether it comes from touch (a finger) or a precise pointer (mouse, stylus).
 */
public final class GestureHandler implements PointerInputEventHandler {
    /** Movement (in pixels) past which a press is no longer a tap. */
    public static final float TAP_SLOP = 18f;
    public final int kind;
    public final Object target;
    public boolean down;
    public long downPosition;

    public GestureHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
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

    public void onEvent(PointerEventBatch batch) {
        if (batch.changes.isEmpty()) return;
        PointerChange change = (PointerChange) batch.changes.get(0);
        boolean pressed = change.pressed && !change.previousPressed;
        if (this.kind == 4) {
            if (pressed) {
                ((SelectionManager) this.target).setFlag(change.type != android.view.MotionEvent.TOOL_TYPE_MOUSE && change.type != android.view.MotionEvent.TOOL_TYPE_STYLUS);
            }
            return;
        }
        if (pressed) {
            this.down = true;
            this.downPosition = change.position;
        } else if (this.down && change.pressed) {
            if (Offset.getDistance(Offset.minus(change.position, this.downPosition)) > TAP_SLOP) this.down = false;
        } else if (this.down) {
            this.down = false;
            boolean cancelled = batch.motionEvent != null && batch.motionEvent.getActionMasked() == android.view.MotionEvent.ACTION_CANCEL;
            if (!cancelled && !change.consumed) {
                Object callback = this.target;
                if (callback instanceof Provider3) ((Provider3) callback).invoke();
                else Composer.invokeLambda(callback, Unit.INSTANCE);
            }
        }
    }
}
