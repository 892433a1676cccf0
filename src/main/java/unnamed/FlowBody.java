package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The body of a flow of a snapshot-reading block (Compose's snapshotFlow): collected, it emits the
 * block's value, then waits for applied snapshot changes and emits the block's value again each
 * time it differs from the last one emitted. It runs until its collector stops it.
 */
public final class FlowBody extends TaggedNode implements BiActionHandler {
    private static final Object NONE = new Object();

    public final Action block;
    private FlowCollector collector;
    private Object last = NONE;
    private int label;
    private Object observer;
    private boolean changed;
    private Continuation waiter;

    public FlowBody(Action block, Continuation completion) {
        super(2, completion);
        this.block = block;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        FlowBody body = new FlowBody(this.block, completion);
        body.collector = (FlowCollector) value;
        return body;
    }

    /** Collects into collector (a FlowCollector) on a fresh copy bound to continuation. */
    @Override
    public Object invoke(Object collector, Object continuation) {
        return ((FlowBody) create((Continuation) continuation, collector)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (this.label == 0) {
            BiActionHandler onApply = (changedStates, snapshot) -> {
                signal();
                return Unit.INSTANCE;
            };
            this.observer = onApply;
            Snapshots.registerApplyObserver(onApply);
        } else {
            try {
                StringUtils.unwrapOrThrow(result);
            } catch (Throwable error) {
                unregister();
                throw error;
            }
        }
        try {
            while (true) {
                if (this.label != 2) {
                    // Emit the current value when it changed (the first value always counts).
                    Object value = this.block.invoke();
                    this.label = 2;
                    if (!Objects.equals(value, this.last)) {
                        this.last = value;
                        Object emitted = this.collector.transform(value, this);
                        if (emitted == CoroutineMarker.COROUTINE_SUSPENDED) {
                            return emitted;
                        }
                    }
                }
                // Wait for the next applied change, unless one came in meanwhile.
                synchronized (this) {
                    if (!this.changed) {
                        this.label = 1;
                        // A cancellable wait: cancelling the collecting job resumes it with the cause.
                        ResumeHandler wait = new ResumeHandler(ContinuationHelpers.intercept(this), 1);
                        this.waiter = wait;
                        return wait.getResult();
                    }
                    this.changed = false;
                }
                this.label = 1;
            }
        } catch (Throwable error) {
            unregister();
            throw error;
        }
    }

    private void signal() {
        Continuation resume;
        synchronized (this) {
            resume = this.waiter;
            this.waiter = null;
            if (resume == null) {
                this.changed = true;
                return;
            }
        }
        resume.resumeWith(Unit.INSTANCE);
    }

    private void unregister() {
        Object onApply = this.observer;
        if (onApply == null) {
            return;
        }
        this.observer = null;
        synchronized (Snapshots.lock) {
            ArrayList list = new ArrayList(Snapshots.observers);
            list.remove(onApply);
            Snapshots.observers = list;
        }
    }
}
