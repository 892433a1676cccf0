package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayDeque;

/**
 * The node of a pointer-input modifier. Its handler runs once per start in a pointer-input scope
 * and consumes the pointer events the node receives; a key or handler change (or detach) resets
 * it: the running handler's job is cancelled and queued events are dropped.
 */
public final class PointerInputNode extends ModifierNode {
    public Object oldKey1;
    public Object oldKey2;
    public PointerInputEventHandler oldHandler;
    /** Events received and not yet taken by the handler. */
    public final ArrayDeque<Object> pendingEvents = new ArrayDeque<>();
    /** The job of the running handler, or null when it is not running. */
    public Job job;
    /** The scope the handler runs in, made on the first event. */
    public PointerInputNodeScope scope;

    public PointerInputNode(Object key1, Object key2, PointerInputEventHandler handler) {
        this.oldKey1 = key1;
        this.oldKey2 = key2;
        this.oldHandler = handler;
    }

    /** Runs the handler in scope unless it is already running; completion receives its result. */
    public Object start(PointerInputNodeScope scope, Continuation completion) {
        if (job != null && job.isActive()) {
            return Unit.INSTANCE;
        }
        CoroutineContext context = completion.getContext();
        Object element = context == null ? null : context.get(AdjustmentMode.JOB_KEY);
        job = element instanceof Job ? (Job) element : null;
        return oldHandler.invoke(scope, completion);
    }

    /**
     * Hands a pointer event (a PointerEventBatch) to the handler: the handler is started in the
     * node's scope on the first event, and its gesture receives the event.
     */
    public void dispatchPointerEvent(PointerEventBatch event) {
        if (scope == null) {
            scope = new PointerInputNodeScope(this);
            start(scope, new Continuation() {
                @Override
                public CoroutineContext getContext() {
                    return EmptyContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object result) {
                    job = null;
                }
            });
        }
        scope.deliver(event);
    }

    /** Queues a pointer event for the handler. */
    public void onPointerEvent(Object event) {
        pendingEvents.add(event);
    }

    /** The next queued event, or null. */
    public Object pollEvent() {
        return pendingEvents.poll();
    }

    /** Stops the running handler and drops queued events; the next start runs it anew. */
    public void resetPointerInput() {
        Job running = job;
        job = null;
        if (running != null) {
            running.cancel(new java.util.concurrent.CancellationException("Pointer input was reset"));
        }
        pendingEvents.clear();
        PointerInputNodeScope stopped = scope;
        scope = null;
        if (stopped != null) {
            stopped.stop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        resetPointerInput();
    }
}
