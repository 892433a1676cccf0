package unnamed;

/**
 * Receives the steps of a drag over text: down, start, drag deltas, stop or cancel, up. The
 * implementations name some steps differently (startDrag, moveDrag, endDrag, onHandleDown,
 * onRelease, onEnd, clearCursor, onMove); each canonical step forwards to those names, so a
 * listener overrides one name per step.
 */
public interface DragGestureListener {
    default void onDown() {
        onHandleDown();
        onRelease();
    }

    default void onHandleDown() {
    }

    default void onRelease() {
    }

    default void onUp() {
        onEnd();
        clearCursor();
    }

    default void onEnd() {
    }

    default void clearCursor() {
    }

    default void onStart(long position, DragEventSink adjustment) {
        startDrag(position, adjustment);
    }

    default void startDrag(long position, DragEventSink adjustment) {
    }

    default void onDrag(long delta) {
        onMove(delta);
        moveDrag(delta);
    }

    default void onMove(long delta) {
    }

    default void moveDrag(long delta) {
    }

    default void onStop() {
        endDrag();
    }

    default void endDrag() {
    }

    /** A drag that ended normally. */
    default void onFinish() {
        onStop();
    }

    default void onCancel() {
    }
}
