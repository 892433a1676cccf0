package unnamed;

/**
 * Holds the default of the minimum interactive size local (DefaultLocalProvider case 8), in dp, and
 * the drag-following step of a pointer gesture.
 */
public final class CoroutineSingletons2 {
    private CoroutineSingletons2() {
    }

    public static final float defaultValue = 48f;

    /**
     * Follows a drag from its press (down, a pointer of scope, a ContinuationHolder) until the
     * pointer is released: each move is told to onDrag (a function of the change and the packed
     * delta, limited to orientation's axis unless it is null) and consumed, and its distance adds
     * to the drag's progress. The release calls onDragEnd and returns TRUE; a change consumed by
     * another handler calls onDragCancel and returns FALSE. tracker is kept with the drag for the
     * fling that may follow. SuspendContinuation3 is the frame; its sign bit marks a resumption,
     * then rawResult holds the event awaited.
     */
    public static Object invoke(Object scope, ProgressState down, BaseConverter onDrag, FlingTracker tracker, Orientation orientation,
            Object onDragEnd, Object onDragCancel, Continuation continuation) {
        SuspendContinuation3 frame;
        if (continuation instanceof SuspendContinuation3 && (((SuspendContinuation3) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation3) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation3(continuation);
        }
        Object event;
        if (frame.label == 0) {
            frame.scope = scope;
            frame.target = down;
            frame.flow = onDrag;
            frame.source = tracker;
            frame.extra = orientation;
            frame.content = onDragEnd;
            frame.pending = onDragCancel;
            frame.owner = new ContinuationSink();
            frame.owner.value = down.id;
            frame.progress = 0.0f;
            frame.finished = false;
        } else {
            StringUtils.unwrapOrThrow(frame.rawResult);
            event = frame.rawResult;
            Object done = dragStep(frame, event);
            if (done != null) {
                return done;
            }
        }
        while (true) {
            frame.label = 1;
            event = ((ContinuationHolder) frame.scope).awaitEvent(frame);
            if (event == SuspendMarkers.COROUTINE_SUSPENDED) {
                return event;
            }
            Object done = dragStep(frame, event);
            if (done != null) {
                return done;
            }
        }
    }

    /** One event of a followed drag: TRUE or FALSE once it ended, else null. */
    private static Object dragStep(SuspendContinuation3 frame, Object event) {
        if (!(event instanceof PointerEventBatch)) {
            return null;
        }
        for (Object item : ((PointerEventBatch) event).changes) {
            PointerChange change = (PointerChange) item;
            if (change.id != frame.owner.value) {
                continue;
            }
            frame.item = change;
            if (change.consumed) {
                frame.finished = true;
                if (frame.pending != null) {
                    Composer.invokeLambda(frame.pending);
                }
                return Boolean.FALSE;
            }
            if (!change.pressed) {
                frame.finished = true;
                if (frame.content != null) {
                    Composer.invokeLambda(frame.content);
                }
                return Boolean.TRUE;
            }
            long delta = Offset.minus(change.position, change.previousPosition);
            Orientation axis = (Orientation) frame.extra;
            if (axis == Orientation.Horizontal) {
                delta = Offset.pack(Offset.x(delta), 0.0f);
            } else if (axis != null) {
                delta = Offset.pack(0.0f, Offset.y(delta));
            }
            if (delta != 0L) {
                frame.progress += Offset.getDistance(delta);
                Composer.invokeLambda(frame.flow, change, delta);
                change.consume();
            }
        }
        return null;
    }
}
