package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The state machine of a job (kotlinx's JobSupport). While incomplete, _state is a Progress
 * (an {@link Incomplete}) holding whether it is active, cancelling or completing, the root cause
 * and the registered handler nodes; once final, _state is the result value or a
 * CompletedExceptionally. Children are registered as ContinuationCanceller nodes: a cancelled
 * parent cancels them, a failing child cancels the parent (unless isHandled says otherwise), and a
 * completing parent waits for them.
 */
public class AbstractJob implements Job {
    public static final AtomicReferenceFieldUpdater<AbstractJob, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(AbstractJob.class, Object.class, "_state");

    /** The current state: a Progress while incomplete, else the final value. */
    public volatile Object _state;
    /** The node linking this job to its parent, or null for a root job. */
    public volatile ChildJobHandle parentHandle;

    public AbstractJob(boolean active) {
        this._state = new Progress(active);
    }

    /** The incomplete state of a job. */
    static final class Progress implements Incomplete, ActiveState {
        boolean active;
        boolean cancelling;
        boolean completing;
        Throwable rootCause;
        Object proposedUpdate;
        final Anchor nodes = new Anchor();

        Progress(boolean active) {
            this.active = active;
        }

        @Override
        public boolean isActive() {
            return active && !cancelling;
        }

        @Override
        public Anchor getAnchor() {
            return nodes;
        }
    }

    /** The cancellation a job reports when it was cancelled without an exception of its own. */
    public static final class JobCancelledException extends CancellationException {
        public final transient AbstractJob job;

        public JobCancelledException(String message, Throwable cause, AbstractJob job) {
            super(message);
            this.job = job;
            if (cause != null) {
                initCause(cause);
            }
        }
    }

    @Override
    public ContextElementKey getKey() {
        return AdjustmentMode.JOB_KEY;
    }

    /** Makes this job a child of parent (none when null); a cancelled parent cancels it at once. */
    protected final void initParentJob(Job parent) {
        if (!(parent instanceof AbstractJob)) {
            return;
        }
        AbstractJob parentJob = (AbstractJob) parent;
        parentJob.start();
        parentHandle = parentJob.attachChild(this);
        if (isCompleted()) {
            parentJob.removeNode((JobHandlerNode) parentHandle);
            parentHandle = null;
        }
    }

    /** Registers child under this job; returns the node that links them. */
    public final ChildJobHandle attachChild(AbstractJob child) {
        ContinuationCanceller node = new ContinuationCanceller(child);
        node.job = this;
        Throwable cancelledWith = null;
        boolean registered;
        synchronized (this) {
            Object state = _state;
            if (state instanceof Progress) {
                Progress progress = (Progress) state;
                progress.nodes.add(node);
                registered = true;
                if (progress.cancelling) {
                    cancelledWith = progress.rootCause;
                }
            } else {
                registered = false;
                cancelledWith = state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
            }
        }
        if (cancelledWith != null || !registered) {
            node.onCancelled(cancelledWith);
        }
        return node;
    }

    /**
     * Registers handler to run when this job completes, or already when it starts cancelling if the
     * handler is on-cancelling. If that moment has passed, the handler is not registered and runs at
     * once when invokeImmediately is set. The handle removes the registration (a no-op handle when
     * nothing was registered).
     */
    public final DisposableHandle attachCompletion(boolean invokeImmediately, CompletionCallback handler) {
        CompletionNode node = new CompletionNode(handler);
        node.job = this;
        Throwable cause;
        synchronized (this) {
            Object state = _state;
            if (state instanceof Progress) {
                Progress progress = (Progress) state;
                if (!progress.cancelling || !handler.isOnCancelling()) {
                    progress.nodes.add(node);
                    return node;
                }
                cause = progress.rootCause;
            } else {
                cause = state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
            }
        }
        if (invokeImmediately) {
            handler.invoke(cause);
        }
        return NonDisposableHandle.instance;
    }

    /** Same as {@link #attachCompletion}, for a handler given as a one-argument function of the cause. */
    @Override
    public final DisposableHandle registerHandler(boolean onCancelling, boolean invokeImmediately, Parser handler) {
        return attachCompletion(invokeImmediately, new CompletionCallback() {
            @Override
            public void invoke(Throwable cause) {
                handler.invoke(cause);
            }

            @Override
            public boolean isOnCancelling() {
                return onCancelling;
            }
        });
    }

    /** A completion handler registered through attachCompletion. */
    static final class CompletionNode extends JobHandlerNode implements DisposableHandle {
        final CompletionCallback handler;

        CompletionNode(CompletionCallback handler) {
            this.handler = handler;
        }

        @Override
        public boolean isCancellable() {
            return handler.isOnCancelling();
        }

        @Override
        public void onCancelled(Throwable cause) {
            handler.invoke(cause);
        }
    }

    /** Removes a handler node, e.g. of a child that completed. */
    public final void removeNode(JobHandlerNode node) {
        synchronized (this) {
            Object state = _state;
            if (state instanceof Progress) {
                ((Progress) state).nodes.remove(node);
            }
        }
    }

    @Override
    public boolean isActive() {
        Object state = _state;
        return state instanceof Progress && ((Progress) state).isActive();
    }

    public final boolean isCompleted() {
        return !(_state instanceof Incomplete);
    }

    public final boolean isCancelled() {
        Object state = _state;
        return state instanceof CompletedExceptionally || (state instanceof Progress && ((Progress) state).cancelling);
    }

    /** Starts a job created not yet active; true when this call started it. */
    public final boolean start() {
        synchronized (this) {
            Object state = _state;
            if (!(state instanceof Progress) || ((Progress) state).active) {
                return false;
            }
            ((Progress) state).active = true;
        }
        onStart();
        return true;
    }

    /** Runs when a lazily created job starts. */
    protected void onStart() {
    }

    /** True when cancelling completes this job at once (it has no body of its own to finish). */
    protected boolean getOnCancelComplete() {
        return false;
    }

    @Override
    public void cancel(CancellationException cause) {
        cancelImpl(cause != null ? cause : new JobCancelledException("Job was cancelled", null, this));
    }

    /** Cancels this coroutine with cause (the blocked thread's interrupt, for instance). */
    public final void cancelCoroutine(Throwable cause) {
        cancelImpl(cause);
    }

    /** Same as {@link #cancelCoroutine}, under the name timeouts use. */
    public final void cancelWith(Throwable cause) {
        cancelImpl(cause);
    }

    /**
     * Starts cancelling with cause unless the job is already complete: cancellable handlers and
     * children hear of it at once. True when the job is (now) cancelling.
     */
    public final boolean cancelImpl(Throwable cause) {
        return startCancelling(cause, true);
    }

    /**
     * cancelImpl; finalize is false when the body's own failure starts the cancelling, which then
     * completes the job itself (so that its completion runs afterResume, not afterCompletion).
     */
    private boolean startCancelling(Throwable cause, boolean finalize) {
        ArrayList<JobHandlerNode> notify = null;
        Throwable rootCause;
        synchronized (this) {
            Object state = _state;
            if (!(state instanceof Progress)) {
                return false;
            }
            Progress progress = (Progress) state;
            if (progress.cancelling) {
                return true;
            }
            progress.cancelling = true;
            progress.active = true;
            progress.rootCause = cause;
            rootCause = cause;
            notify = new ArrayList<>();
            for (JobHandlerNode node : progress.nodes) {
                if (node.isCancellable()) {
                    notify.add(node);
                }
            }
        }
        for (JobHandlerNode node : notify) {
            node.onCancelled(rootCause);
        }
        onCancelling(rootCause);
        if (!finalize) {
            return true;
        }
        if (getOnCancelComplete()) {
            makeCompleting(null);
        } else {
            tryFinalize(true);
        }
        return true;
    }

    /** True for the coroutine of a scope function, whose failure its caller receives instead of its parent job. */
    protected boolean isScopedCoroutine() {
        return false;
    }

    /** Runs once when the job starts cancelling. */
    protected void onCancelling(Throwable cause) {
    }

    @Override
    public CancellationException getCancellationException() {
        Object state = _state;
        if (state instanceof Progress) {
            Progress progress = (Progress) state;
            if (!progress.cancelling) {
                throw new IllegalStateException("Job is still new or active: " + this);
            }
            return toCancellationException(progress.rootCause, "Job is cancelling");
        }
        if (state instanceof CompletedExceptionally) {
            return toCancellationException(((CompletedExceptionally) state).cause, "Job was cancelled");
        }
        return new JobCancelledException("Job has completed normally", null, this);
    }

    private CancellationException toCancellationException(Throwable cause, String message) {
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        return new JobCancelledException(cause != null ? message : message + " normally", cause, this);
    }

    /** A child failed with cause; true when this job takes care of it (by cancelling itself). */
    public final boolean onChildCancelled(Throwable cause) {
        return isHandled(cause);
    }

    /**
     * Whether this job handles a child's failure: a cancellation always counts as handled; any
     * other failure cancels this job.
     */
    public boolean isHandled(Throwable cause) {
        if (cause instanceof CancellationException) {
            return true;
        }
        return cancelImpl(cause) && handlesException();
    }

    /**
     * Whether this job deals with the failures of its children once it is cancelled by them (a
     * coroutine does, by failing with them); a job without a body passes that on to its parents.
     */
    protected boolean handlesException() {
        return true;
    }

    /** A failure that no parent handled; a launched coroutine reports it. */
    protected void handleJobException(Throwable exception) {
    }

    /** The parent was cancelled: this child is cancelled with the parent's cause. */
    public final void onParentCancelled(AbstractJob parent) {
        cancelImpl(parent.childCancellationCause());
    }

    private Throwable childCancellationCause() {
        Object state = _state;
        Throwable cause = state instanceof Progress ? ((Progress) state).rootCause
                : state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
        if (cause instanceof CancellationException) {
            return cause;
        }
        return new JobCancelledException("Parent job is cancelling", cause, this);
    }

    /**
     * The body finished with proposedUpdate (a value or CompletedExceptionally): the job completes,
     * or returns JobStates.COMPLETING_WAITING_CHILDREN while children still run.
     */
    public final Object makeCompletingOnce(Object proposedUpdate) {
        Object result = makeCompleting(proposedUpdate);
        if (result == null) {
            throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposedUpdate);
        }
        return result;
    }

    /** Marks the job completing; null when it already was. */
    private Object makeCompleting(Object proposedUpdate) {
        synchronized (this) {
            Object state = _state;
            if (!(state instanceof Progress)) {
                return null;
            }
            Progress progress = (Progress) state;
            if (progress.completing) {
                return null;
            }
            progress.completing = true;
            progress.active = true;
            progress.proposedUpdate = proposedUpdate;
        }
        if (proposedUpdate instanceof CompletedExceptionally) {
            Throwable cause = ((CompletedExceptionally) proposedUpdate).cause;
            startCancelling(cause, false);
        }
        Object finalState = tryFinalize(false);
        return finalState != null ? finalState : JobStates.COMPLETING_WAITING_CHILDREN;
    }

    /**
     * Completes the job when it is completing and no child is still running; the final state or
     * null. afterCompletion runs here only when the job was finished from outside its body (by
     * the last child's completion, or by a cancel racing with the body's completion).
     */
    private Object tryFinalize(boolean afterChild) {
        Object finalState;
        ArrayList<JobHandlerNode> notify;
        Throwable cause;
        boolean wasCancelling;
        Throwable failure;
        ChildJobHandle parent;
        boolean unhandled;
        synchronized (this) {
            Object state = _state;
            if (!(state instanceof Progress)) {
                return null;
            }
            Progress progress = (Progress) state;
            if (!progress.completing && !(progress.cancelling && getOnCancelComplete())) {
                return null;
            }
            for (JobHandlerNode node : progress.nodes) {
                if (node instanceof ContinuationCanceller && !((ContinuationCanceller) node).dispatcher.isCompleted()) {
                    return null;
                }
            }
            cause = progress.rootCause;
            wasCancelling = progress.cancelling;
            if (progress.proposedUpdate instanceof CompletedExceptionally) {
                cause = ((CompletedExceptionally) progress.proposedUpdate).cause;
            }
            finalState = progress.cancelling || cause != null
                    ? new CompletedExceptionally(cause != null ? cause : new JobCancelledException("Job was cancelled", null, this), false)
                    : progress.proposedUpdate;
            if (finalState instanceof Incomplete) {
                finalState = new JobStates.IncompleteStateBox(finalState);
            }
            failure = finalState instanceof CompletedExceptionally ? ((CompletedExceptionally) finalState).cause : null;
            parent = parentHandle;
            // A failure goes to the parent before this job shows as complete; one that no parent
            // handles goes to this job's own handling (a launched coroutine hands it to its
            // context's exception handler). A scope function's failure goes to its caller instead.
            unhandled = failure != null && !(failure instanceof CancellationException) && !isScopedCoroutine()
                    && (parent == null || !parent.handleException(failure));
            _state = finalState;
            notify = new ArrayList<>(progress.nodes);
        }
        // Children are complete by now; cancellable handlers already ran when cancelling began.
        for (JobHandlerNode node : notify) {
            if (!(node instanceof ContinuationCanceller) && !(node.isCancellable() && wasCancelling)) {
                node.onCancelled(failure);
            }
        }
        if (unhandled) {
            handleJobException(failure);
        }
        if (parent != null) {
            AbstractJob parentJob = ((JobHandlerNode) parent).getJob();
            if (parentJob != null) {
                parentJob.removeNode((JobHandlerNode) parent);
                parentJob.tryFinalize(true);
            }
        }
        if (afterChild) {
            afterCompletion(JobStates.unboxState(finalState));
        }
        return finalState;
    }

    /**
     * Runs with the final state when the job completed after waiting for its children (a body's
     * own completion goes through afterResume instead).
     */
    protected void afterCompletion(Object state) {
    }

    @Override
    public String toString() {
        Object state = _state;
        String text = state instanceof Progress
                ? (((Progress) state).cancelling ? "Cancelling" : ((Progress) state).completing ? "Completing" : ((Progress) state).active ? "Active" : "New")
                : state instanceof CompletedExceptionally ? "Cancelled" : "Completed";
        return describe() + '{' + text + "}@" + Integer.toHexString(System.identityHashCode(this));
    }

    /** The name toString starts with (kotlinx's nameString); subclasses add their parameters. */
    public String describe() {
        return getClass().getSimpleName();
    }
    /**
     * A job that runs a suspend block as its body (kotlinx's AbstractCoroutine): it is also the
     * block's completion, so the block's outcome completes the job, and the scope the block runs
     * in. Its context is the parent context with this job in it.
     */
    public abstract static class CoroutineBody extends AbstractJob implements Continuation, CoroutineScope {
        public final CoroutineContext context;

        protected CoroutineBody(CoroutineContext parentContext, boolean initParentJob, boolean active) {
            super(active);
            if (initParentJob) {
                initParentJob((Job) parentContext.get(AdjustmentMode.JOB_KEY));
            }
            this.context = parentContext.plus(this);
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        /** The coroutine is the scope its block runs in (the block's receiver). */
        @Override
        public CoroutineContext getCoroutineContext() {
            return context;
        }

        /** The block finished (a FailureWrapper when it threw): the job completes with it. */
        @Override
        public void resumeWith(Object result) {
            Object update = result instanceof FailureWrapper
                    ? new CompletedExceptionally(((FailureWrapper) result).exception, false)
                    : result;
            Object state = makeCompletingOnce(update);
            if (state == JobStates.COMPLETING_WAITING_CHILDREN) {
                return;
            }
            afterResume(state);
        }

        /** Runs after the block's own completion finished the job. */
        protected void afterResume(Object state) {
            afterCompletion(JobStates.unboxState(state));
        }

        /** Starts block with receiver as this coroutine's body, the way start says. */
        public final void start(CoroutineStart start, Object receiver, BiActionHandler block) {
            switch (start) {
                case LAZY:
                    return;
                case UNDISPATCHED: {
                    Object outcome;
                    try {
                        outcome = block.invoke(receiver, this);
                    } catch (Throwable e) {
                        outcome = new FailureWrapper(e);
                    }
                    if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        resumeWith(outcome);
                    }
                    return;
                }
                default:
                    try {
                        // Cancellable: a coroutine whose job is cancelled before it runs never runs its block.
                        UiHelpers.resumeWithValue(CoroutineSupport.intercepted(CoroutineSupport.createContinuation(receiver, this, block)), Unit.INSTANCE);
                    } catch (Throwable e) {
                        resumeWith(new FailureWrapper(e));
                    }
            }
        }
    }
}
