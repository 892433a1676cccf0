package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Tap handlers of pointer-input modifiers, told apart by kind: a press released within the touch
 * slop of where it went down is a tap. Kind 2 runs the Action held by a state (a sheet's latest
 * onDismiss; nothing when it holds null); kind 3 runs the action itself (a text field's IME request).
 * Kind 8 is a text field's selection gestures instead: the target is its {@link PlayerViewModel};
 * a mouse drag goes to its mouse observer at once, while a touch drag goes to its drag observer
 * only when the finger was held still for the long-press timeout first (a quicker drag is left
 * to scrolling).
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
    public Object invoke(xq1 scope, Continuation continuation) {
        return scope.runGesture(new Parser() {
            @Override
            public Object invoke(Object event) {
                onEvent((PointerEventBatch) event);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /** Kind 8: the drag of mouse pointers, made on the first event. */
    private SelectionContent.HandleDragGesture mouseDrag;
    /** Kind 8: the touch press being followed (0 none, 1 held, 2 selecting, 3 left to others). */
    private int touchState;
    private long touchDownTime;
    private long touchLast;

    public void onEvent(PointerEventBatch batch) {
        if (batch.changes.isEmpty()) return;
        PointerChange change = (PointerChange) batch.changes.get(0);
        if (this.kind == 8) {
            PlayerViewModel manager = (PlayerViewModel) this.target;
            if (change.type == 2) {
                if (this.mouseDrag == null) this.mouseDrag = new SelectionContent.HandleDragGesture(manager.mouseObserver);
                this.mouseDrag.onEvent(batch);
            } else {
                onTouch(manager.dragObserver, change, batch);
            }
            return;
        }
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

    /** Kind 8: a touch drag after a long press extends the selection from where it started. */
    private void onTouch(DragGestureListener observer, PointerChange change, PointerEventBatch batch) {
        boolean cancelled = batch.motionEvent != null && batch.motionEvent.getActionMasked() == android.view.MotionEvent.ACTION_CANCEL;
        if (this.touchState == 0) {
            if (change.pressed && !change.previousPressed) {
                this.touchState = 1;
                this.touchDownTime = change.uptimeMillis;
                this.downPosition = change.position;
                this.touchLast = change.position;
            }
            return;
        }
        if (cancelled || !change.pressed) {
            if (this.touchState == 2) {
                if (cancelled) {
                    observer.onCancel();
                } else {
                    observer.onStop();
                    observer.onUp();
                }
                change.consume();
            }
            this.touchState = 0;
            return;
        }
        if (this.touchState == 1 && Offset.getDistance(Offset.minus(change.position, this.downPosition)) > TOUCH_SLOP) {
            if (change.uptimeMillis - this.touchDownTime >= android.view.ViewConfiguration.getLongPressTimeout() && !change.consumed) {
                this.touchState = 2;
                observer.onDown();
                observer.onStart(this.downPosition, DragEventSink.NONE);
                // The first drag step covers the whole way from where the press went down.
                this.touchLast = this.downPosition;
            } else {
                this.touchState = 3;
            }
        }
        if (this.touchState == 2) {
            observer.onDrag(Offset.minus(change.position, this.touchLast));
            change.consume();
        }
        this.touchLast = change.position;
    }

    /** Runs this handler's action for a tap. */
    public void onTap() {
        Object action = this.kind == 2 ? ((Readable) this.target).getValue() : this.target;
        if (action != null) {
            Composer.invokeLambda0(action);
        }
    }
}
