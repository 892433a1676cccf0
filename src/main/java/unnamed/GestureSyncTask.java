package unnamed;

/**
 * The coroutine that feeds a text field's pointer events to a drag listener (kind 0): in the
 * pointer scope, the first pointer going down is told as onDown; once it has moved past the touch
 * slop the drag starts (onStart at the press position) and each later move is told as onDrag with
 * its delta; lifting the pointer ends the drag (onFinish, or onCancel when the event was consumed
 * by someone else) and is told as onUp.
 */
public final class GestureSyncTask extends PointerGestureTask {
    /** Distance in pixels a pointer must move before a press becomes a drag. */
    static final float TOUCH_SLOP = 18.0f;

    public final DragGestureListener target;

    public GestureSyncTask(PointerScope source, DragGestureListener target, Continuation continuation, int kind) {
        super(source, continuation, kind);
        this.target = target;
    }

    @Override
    PointerGestureTask copy(Continuation continuation) {
        return new GestureSyncTask(source, target, continuation, kind);
    }

    @Override
    Parser tracker() {
        return new DragTracker(target);
    }

    /** Follows the first pointer of each gesture and tells the listener its steps. */
    static final class DragTracker implements Parser {
        final DragGestureListener listener;
        long pointerId = -1L;
        long downPosition;
        boolean dragging;

        DragTracker(DragGestureListener listener) {
            this.listener = listener;
        }

        @Override
        public Object invoke(Object event) {
            if (!(event instanceof PointerEventBatch)) {
                return Unit.INSTANCE;
            }
            for (Object item : ((PointerEventBatch) event).changes) {
                PointerChange change = (PointerChange) item;
                if (pointerId == -1L) {
                    if (change.pressed && !change.previousPressed) {
                        pointerId = change.id;
                        downPosition = change.position;
                        dragging = false;
                        listener.onDown();
                    }
                    continue;
                }
                if (change.id != pointerId) {
                    continue;
                }
                if (!change.pressed) {
                    if (dragging) {
                        if (change.consumed) {
                            listener.onCancel();
                        } else {
                            listener.onFinish();
                        }
                    }
                    listener.onUp();
                    pointerId = -1L;
                    dragging = false;
                    continue;
                }
                if (!dragging && Offset.getDistance(Offset.minus(change.position, downPosition)) > TOUCH_SLOP) {
                    dragging = true;
                    listener.onStart(downPosition, DragEventSink.NONE);
                }
                if (dragging && change.position != change.previousPosition) {
                    listener.onDrag(Offset.minus(change.position, change.previousPosition));
                    change.consume();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
