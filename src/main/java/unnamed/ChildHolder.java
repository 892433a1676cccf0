package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * The tap-and-press detection of a text field: a press is reported to the interaction source as it
 * starts (and kept in pressState) and as it ends, released or cancelled; a press released within
 * the touch slop of where it went down is a tap, whose position goes to the latest onTap (read from
 * onTapState).
 */
public final class ChildHolder implements PointerInputEventHandler {
    public final CancellableJob scope;
    public final MutableState pressState;
    public final InteractionSource interactionSource;
    public final MutableState onTapState;
    private boolean down;
    private long downPosition;

    public ChildHolder(CancellableJob scope, MutableState pressState, InteractionSource interactionSource, MutableState onTapState) {
        this.scope = scope;
        this.pressState = pressState;
        this.interactionSource = interactionSource;
        this.onTapState = onTapState;
    }

    @Override
    public Object invoke(PointerInputNodeScope pointerScope, Continuation continuation) {
        return pointerScope.runGesture(new Parser() {
            @Override
            public Object invoke(Object event) {
                onEvent((PointerEventBatch) event);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    private void emit(Provider2 interaction) {
        if (this.interactionSource != null) {
            this.interactionSource.tryEmit(interaction);
        }
    }

    private void onEvent(PointerEventBatch batch) {
        if (batch.changes.isEmpty()) return;
        PointerChange change = (PointerChange) batch.changes.get(0);
        boolean cancelled = batch.motionEvent != null && batch.motionEvent.getActionMasked() == android.view.MotionEvent.ACTION_CANCEL;
        if (!this.down) {
            if (change.pressed && !change.previousPressed) {
                this.down = true;
                this.downPosition = change.position;
                NoOpProviderImpl press = new NoOpProviderImpl(change.position);
                this.pressState.setValue(press);
                emit(press);
            }
            return;
        }
        NoOpProvider press = (NoOpProvider) this.pressState.getValue();
        if (cancelled || (change.pressed && Offset.getDistance(Offset.minus(change.position, this.downPosition)) > TapGestureElement.TOUCH_SLOP)) {
            this.down = false;
            if (press != null) emit(new ProviderWrapper(press));
            this.pressState.setValue(null);
            return;
        }
        if (change.pressed) return;
        this.down = false;
        if (press != null) emit(new PressReleaseInteraction(press));
        this.pressState.setValue(null);
        change.consume();
        Object onTap = this.onTapState.getValue();
        if (onTap instanceof Parser) {
            ((Parser) onTap).invoke(Long.valueOf(change.position));
        }
    }
}
