package unnamed;

/**
 * The pointer-input scope of one pointer-input node, the scope its handler runs in: a gesture
 * block started through runGesture receives the node's pointer events one by one (the events that
 * arrived before it first), and stays in place until the node's input is reset.
 */
public final class PointerInputNodeScope implements PointerScope {
    public final PointerInputNode node;
    /** The running gesture block, or null before the handler started one. */
    public Object gesture;
    /** The continuation of the handler, resumed when the gesture is stopped. */
    public Continuation continuation;

    public PointerInputNodeScope(PointerInputNode node) {
        this.node = node;
    }

    @Override
    public Object runGesture(Object block, Continuation continuation) {
        this.gesture = block;
        this.continuation = continuation;
        Object event;
        while ((event = node.pollEvent()) != null) {
            deliver(event);
        }
        return SuspendMarkers.COROUTINE_SUSPENDED;
    }

    /** Hands event to the gesture block, or queues it on the node until a gesture runs. */
    public void deliver(Object event) {
        Object block = gesture;
        if (block == null) {
            node.onPointerEvent(event);
        } else if (block instanceof Parser) {
            ((Parser) block).invoke(event);
        } else {
            Composer.invokeLambda(block, event);
        }
    }

    /** Stops the gesture: the handler's continuation ends with Unit. */
    public void stop() {
        Continuation waiting = continuation;
        gesture = null;
        continuation = null;
        if (waiting != null) {
            waiting.resumeWith(Unit.INSTANCE);
        }
    }
}
