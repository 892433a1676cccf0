package unnamed;

/** Suspending steps of a pointer gesture, each awaiting the pointer events of its scope. */
public final class ContinuationSteps {
    private ContinuationSteps() {
    }

    /**
     * Suspends until state's pointer is released and returns the releasing change (also kept in
     * state.release), or null when the gesture is cancelled: another handler consumed one of the
     * pointer's changes. ResumeContinuation is the frame; its sign bit marks a resumption, then
     * result holds the event awaited.
     */
    public static Object resume(ContinuationHolder scope, PendingState state, Continuation continuation) {
        ResumeContinuation frame;
        if (continuation instanceof ResumeContinuation && (((ResumeContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation(continuation);
        }
        Object event;
        if (frame.label == 0) {
            frame.owner = scope;
            frame.state = state;
            frame.label = 1;
            event = scope.awaitEvent(frame);
            if (event == SuspendMarkers.COROUTINE_SUSPENDED) {
                return event;
            }
        } else {
            StringUtils.unwrapOrThrow(frame.result);
            event = frame.result;
        }
        while (true) {
            PendingState pending = frame.state;
            if (event instanceof PointerEventBatch) {
                for (Object item : ((PointerEventBatch) event).changes) {
                    PointerChange change = (PointerChange) item;
                    if (change.id != pending.pointerId) {
                        continue;
                    }
                    if (change.consumed) {
                        return null;
                    }
                    if (!change.pressed) {
                        pending.release = change;
                        return change;
                    }
                }
            }
            frame.label = 1;
            event = frame.owner.awaitEvent(frame);
            if (event == SuspendMarkers.COROUTINE_SUSPENDED) {
                return event;
            }
        }
    }
}
