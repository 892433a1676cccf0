package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * The tap-and-press input of an editable text field (kind 7): a press is reported to the
 * interaction source as it starts and as it ends (released or cancelled), and a press released
 * within the touch slop of where it went down, its release not consumed by another gesture, is a
 * tap, whose position (in the field's coordinates) goes to onTap.
 */
public final class TapGestureElement extends ModifierNodeElement {
    /** Movement (in pixels) after which a press is no longer a tap. */
    public static final float TOUCH_SLOP = 18f;
    public final int kind;
    public final Parser onTap;
    public final InteractionSource interactionSource;

    public TapGestureElement(int kind, Parser onTap, InteractionSource interactionSource) {
        this.kind = kind;
        this.onTap = onTap;
        this.interactionSource = interactionSource;
    }

    @Override
    public ModifierNode create() {
        return new PointerInputNode(this.interactionSource, null, new TapPress(this));
    }

    @Override
    public void update(ModifierNode node) {
        PointerInputNode input = (PointerInputNode) node;
        // A new source restarts the gesture; a new tap callback is taken by the running one.
        boolean restart = input.oldKey1 != this.interactionSource;
        input.oldKey1 = this.interactionSource;
        ((TapPress) input.oldHandler).element = this;
        if (restart) input.resetPointerInput();
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof TapGestureElement && ((TapGestureElement) other).onTap == this.onTap
                && ((TapGestureElement) other).interactionSource == this.interactionSource);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.onTap) * 31 + (this.interactionSource == null ? 0 : this.interactionSource.hashCode());
    }

    /** Detects the presses and taps; reads the latest element for its callback and source. */
    static final class TapPress implements PointerInputEventHandler {
        TapGestureElement element;
        boolean down;
        long downPosition;
        NoOpProviderImpl press;

        TapPress(TapGestureElement element) {
            this.element = element;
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

        void emit(Provider2 interaction) {
            InteractionSource source = this.element.interactionSource;
            if (source != null) source.tryEmit(interaction);
        }

        void onEvent(PointerEventBatch batch) {
            if (batch.changes.isEmpty()) return;
            PointerChange change = (PointerChange) batch.changes.get(0);
            boolean cancelled = batch.motionEvent != null && batch.motionEvent.getActionMasked() == android.view.MotionEvent.ACTION_CANCEL;
            if (!this.down) {
                if (change.pressed && !change.previousPressed) {
                    this.down = true;
                    this.downPosition = change.position;
                    this.press = new NoOpProviderImpl(change.position);
                    emit(this.press);
                }
                return;
            }
            // A release another gesture consumed (a long press that selected) is no tap either.
            if (cancelled || change.consumed || (change.pressed && Offset.getDistance(Offset.minus(change.position, this.downPosition)) > TOUCH_SLOP)) {
                this.down = false;
                emit(new ProviderWrapper(this.press));
                return;
            }
            if (change.pressed) return;
            this.down = false;
            emit(new PressReleaseInteraction(this.press));
            change.consume();
            this.element.onTap.invoke(Long.valueOf(change.position));
        }
    }
}
