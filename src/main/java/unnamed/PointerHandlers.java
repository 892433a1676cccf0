package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Tap handlers of pointer-input modifiers, told apart by kind: a press released within the touch
 * slop of where it went down is a tap. Kind 2 runs the Action held by a state (a sheet's latest
 * onDismiss; nothing when it holds null); kind 3 runs the action itself (a text field's IME request).
 * Kind 8 is a text field's selection gestures instead: the target is its {@link PlayerViewModel},
 * and a {@link LoadPagesCoroutine} runs its touch and mouse selection in a scope of their own.
 */
public final class PointerHandlers implements PointerInputEventHandler {
    /** Movement (in pixels) after which a press is no longer a tap. */
    public static final float TOUCH_SLOP = 18f;
    public final int kind;
    public final Object target;
    public boolean down;
    public long downPosition;

    public PointerHandlers(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(PointerInputNodeScope scope, Continuation continuation) {
        if (this.kind == 8) {
            PlayerViewModel manager = (PlayerViewModel) this.target;
            return MiniMaxSpeechUtils.runInScope(new LoadPagesCoroutine(scope, manager.dragObserver, manager, null), continuation);
        }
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
        boolean cancelled = batch.motionEvent != null && batch.motionEvent.getActionMasked() == android.view.MotionEvent.ACTION_CANCEL;
        if (cancelled) {
            this.down = false;
            return;
        }
        if (!this.down) {
            if (change.pressed && !change.previousPressed) {
                this.down = true;
                this.downPosition = change.position;
            }
            return;
        }
        if (change.pressed) {
            if (Offset.getDistance(Offset.minus(change.position, this.downPosition)) > TOUCH_SLOP) {
                this.down = false;
            }
            return;
        }
        this.down = false;
        change.consume();
        onTap();
    }

    /** Runs this handler's action for a tap. */
    public void onTap() {
        Object action = this.kind == 2 ? ((Readable) this.target).getValue() : this.target;
        if (action != null) {
            Composer.invokeLambda0(action);
        }
    }
}
