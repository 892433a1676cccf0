package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Pointer input of a selection container that runs an action of its selection manager, chosen by
 * kind. Kind 1 is the clear request: while the manager has focus, a tap (a press released within
 * the tap slop of where it went down, not cancelled and not consumed by anything inside) runs the
 * action, the manager's release of its selection. Presses are observed, never consumed.
 */
public final class ActionPair implements PointerInputEventHandler {
    /** Movement (in pixels) past which a press is no longer a tap. */
    public static final float TAP_SLOP = 18f;
    public final int kind;
    public final SelectionManager controller;
    public final Object action;
    public boolean down;
    public long downPosition;

    public ActionPair(int kind, SelectionManager controller, Object action) {
        this.kind = kind;
        this.controller = controller;
        this.action = action;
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

    /** Follows one press of the first pointer; a completed tap runs the action (kind 1). */
    public void onEvent(PointerEventBatch batch) {
        if (batch.changes.isEmpty()) return;
        PointerChange change = (PointerChange) batch.changes.get(0);
        if (change.pressed && !change.previousPressed) {
            down = true;
            downPosition = change.position;
        } else if (down && change.pressed) {
            if (Offset.getDistance(Offset.minus(change.position, downPosition)) > TAP_SLOP) down = false;
        } else if (down) {
            down = false;
            boolean cancelled = batch.motionEvent != null
                    && batch.motionEvent.getActionMasked() == android.view.MotionEvent.ACTION_CANCEL;
            if (kind == 1 && !cancelled && !change.consumed && controller.hasFocus()) {
                run();
            }
        }
    }

    /** Runs the action, whichever callback shape it has. */
    public void run() {
        Object action = this.action;
        if (action instanceof Provider3) ((Provider3) action).invoke();
        else if (action instanceof Runnable) ((Runnable) action).run();
        else if (action != null) Composer.invokeLambda0(action);
    }
}
