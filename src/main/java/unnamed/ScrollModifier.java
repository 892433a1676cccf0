package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * The scroll gesture of a text field whose content scrolls inside it: while enabled, a pointer
 * that moves past the touch slop along the scroller's axis scrolls it (the changes are consumed),
 * and the drag is reported to the interaction source as it starts and ends.
 */
public final class ScrollModifier extends ModifierNodeElement {
    /** Movement (in pixels) before a press becomes a scroll. */
    public static final float TOUCH_SLOP = 18f;
    public final ScrollElement scroll;

    public ScrollModifier(ScrollElement scroll) {
        this.scroll = scroll;
    }

    @Override
    public ModifierNode create() {
        return new PointerInputNode(this.scroll.state, this.scroll.enabled, new Drag(this.scroll));
    }

    @Override
    public void update(ModifierNode node) {
        PointerInputNode input = (PointerInputNode) node;
        boolean restart = input.oldKey1 != this.scroll.state || !Boolean.valueOf(this.scroll.enabled).equals(input.oldKey2);
        input.oldKey1 = this.scroll.state;
        input.oldKey2 = this.scroll.enabled;
        ((Drag) input.oldHandler).scroll = this.scroll;
        if (restart) input.resetPointerInput();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ScrollModifier)) return false;
        ScrollElement element = ((ScrollModifier) other).scroll;
        return element.state == this.scroll.state && element.enabled == this.scroll.enabled
                && element.interactionSource == this.scroll.interactionSource;
    }

    @Override
    public int hashCode() {
        return (System.identityHashCode(this.scroll.state) * 31 + (this.scroll.enabled ? 1 : 0)) * 31
                + System.identityHashCode(this.scroll.interactionSource);
    }

    /** Follows one pointer through its events. */
    static final class Drag implements PointerInputEventHandler {
        ScrollElement scroll;
        boolean down;
        boolean dragging;
        long last;
        float total;
        DragStartInteraction start;

        Drag(ScrollElement scroll) {
            this.scroll = scroll;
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

        private void emit(Provider2 interaction) {
            InteractionSource source = this.scroll.interactionSource;
            if (source != null) source.tryEmit(interaction);
        }

        void onEvent(PointerEventBatch batch) {
            if (!this.scroll.enabled || batch.changes.isEmpty()) return;
            PointerChange change = (PointerChange) batch.changes.get(0);
            if (!this.down) {
                if (change.pressed && !change.previousPressed) {
                    this.down = true;
                    this.dragging = false;
                    this.total = 0f;
                    this.last = change.position;
                }
                return;
            }
            ScrollPosition state = this.scroll.state;
            boolean horizontal = state.orientationState.getValue() == Orientation.Horizontal;
            if (!change.pressed) {
                this.down = false;
                if (this.dragging) emit(new DragStopInteraction(this.start));
                this.dragging = false;
                return;
            }
            long moved = Offset.minus(this.last, change.position);
            this.last = change.position;
            float delta = horizontal ? Offset.x(moved) : Offset.y(moved);
            if (!this.dragging) {
                if (change.consumed) return;
                this.total += delta;
                if (Math.abs(this.total) <= TOUCH_SLOP) return;
                this.dragging = true;
                delta = this.total - Math.signum(this.total) * TOUCH_SLOP;
                this.start = new DragStartInteraction();
                emit(this.start);
            }
            state.scrollBy(delta);
            change.consume();
        }
    }
}
