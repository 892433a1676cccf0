package unnamed;

/**
 * The coroutines of a selectable text's pointer input, each feeding the pointer scope's events to
 * a drag listener: kind 1 follows touch pointers, whose selection drag starts with a long press
 * (held still for the long-press timeout) and then follows the pointer; kind 2 follows a mouse,
 * whose drag starts at the press. The drag ends with onFinish on release (onUp for a press that
 * never became a drag) and with onCancel when another pointer went down meanwhile.
 */
public final class EffectLaunchBlock extends PointerGestureTask {
    /** How long a touch must be held before it selects, in milliseconds. */
    static final long LONG_PRESS_MILLIS = 400L;

    public final DragGestureListener target;

    public EffectLaunchBlock(PointerScope source, DragGestureListener target, Continuation continuation, int kind) {
        super(source, continuation, kind);
        this.target = target;
    }

    @Override
    PointerGestureTask copy(Continuation continuation) {
        return new EffectLaunchBlock(source, target, continuation, kind);
    }

    @Override
    Parser tracker() {
        return new PressDrag(target, kind == 2);
    }

    /** Follows one pointer of the right kind from press to release. */
    static final class PressDrag implements Parser {
        final DragGestureListener listener;
        final boolean mouse;
        long pointerId = -1L;
        long downMillis;
        long downPosition;
        boolean dragging;

        PressDrag(DragGestureListener listener, boolean mouse) {
            this.listener = listener;
            this.mouse = mouse;
        }

        @Override
        public Object invoke(Object event) {
            if (!(event instanceof PointerEventBatch)) {
                return Unit.INSTANCE;
            }
            for (Object item : ((PointerEventBatch) event).changes) {
                PointerChange change = (PointerChange) item;
                boolean isMouse = change.type == android.view.MotionEvent.TOOL_TYPE_MOUSE;
                if (pointerId == -1L) {
                    if (isMouse == mouse && change.pressed && !change.previousPressed && !change.consumed) {
                        pointerId = change.id;
                        downMillis = change.uptimeMillis;
                        downPosition = change.position;
                        dragging = false;
                        if (mouse) {
                            dragging = true;
                            listener.onStart(downPosition, DragEventSink.NONE);
                            change.consume();
                        }
                    }
                    continue;
                }
                if (change.id != pointerId) {
                    if (change.pressed && !change.previousPressed && dragging) {
                        // A second pointer cancels the selection drag.
                        listener.onCancel();
                        pointerId = -1L;
                        dragging = false;
                    }
                    continue;
                }
                if (!dragging && change.uptimeMillis - downMillis >= LONG_PRESS_MILLIS) {
                    // No event came before the timeout, so the pointer was held still until then:
                    // the long press starts the drag, also when it is let go or moved right after.
                    dragging = true;
                    listener.onStart(downPosition, DragEventSink.WORD);
                    change.consume();
                }
                if (!change.pressed) {
                    if (dragging) {
                        listener.onFinish();
                    } else {
                        listener.onUp();
                    }
                    pointerId = -1L;
                    dragging = false;
                    continue;
                }
                if (!dragging) {
                    if (Offset.getDistance(Offset.minus(change.position, downPosition)) > GestureSyncTask.TOUCH_SLOP) {
                        // Moved before the long press: a scroll, not a selection.
                        pointerId = -1L;
                    }
                    continue;
                }
                if (change.position != change.previousPosition) {
                    listener.onDrag(Offset.minus(change.position, change.previousPosition));
                    change.consume();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
