package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The continuation a suspending call hands out to be resumed later, once (kotlinx's
 * CancellableContinuationImpl). getResult suspends the caller unless a resume came first; resume,
 * onResult, or tryResume then complete, deliver the value, dispatching through the delegate's
 * dispatcher when it has one; isRetryable cancels it instead.
 */
public class ResumeHandler extends DispatchedTask implements Continuation {
    /** Not resumed, not cancelled. */
    private static final NoValueMarker ACTIVE = new NoValueMarker("Active");
    /** Token tryResume returns when it claimed the resume; complete takes it back. */
    public static final NoValueMarker RESUME_TOKEN = new NoValueMarker("RESUME_TOKEN");

    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;

    private static final AtomicIntegerFieldUpdater<ResumeHandler> DECISION =
            AtomicIntegerFieldUpdater.newUpdater(ResumeHandler.class, "decision");
    private static final AtomicReferenceFieldUpdater<ResumeHandler, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(ResumeHandler.class, Object.class, "state");

    /** The caller's continuation, normally the dispatched wrapper of its frame. */
    public final Continuation delegate;
    public final CoroutineContext context;
    private volatile int decision;
    private volatile Object state = ACTIVE;
    /** Waiting-queue cell registered by onPosition: released on cancellation. */
    private Object waiterSlot;
    private int waiterIndex;
    /** The cancel handler registered on the caller's job while suspended. */
    private volatile DisposableHandle parentHandle;

    public ResumeHandler(Continuation delegate, int resumeMode) {
        super(resumeMode);
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    /** A value delivered by tryResume together with the callback to run if it is then dropped. */
    static final class Resumed {
        final Object value;
        final ComposableLambda3 onCancellation;

        Resumed(Object value, ComposableLambda3 onCancellation) {
            this.value = value;
            this.onCancellation = onCancellation;
        }
    }

    /** The state of a continuation cancelled before it was resumed. */
    static final class Cancelled extends ValueWrapper {
        Cancelled(Throwable cause) {
            super(cause, false);
        }
    }

    @Override
    public final Continuation getDelegate() {
        return delegate;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final Object takeState() {
        return state;
    }

    @Override
    public Object getSuccessfulResult(Object state) {
        return state instanceof Resumed ? ((Resumed) state).value : state;
    }

    public final boolean isActive() {
        return state == ACTIVE;
    }

    public final boolean isCancelled() {
        return state instanceof Cancelled;
    }

    /**
     * Called by the suspending function after handing this out: COROUTINE_SUSPENDED when no resume
     * came yet (the resume then continues the caller), else the value, or throws the failure.
     */
    public final Object getResult() {
        boolean cancellable = resumeMode == 1 || resumeMode == 2;
        if (cancellable && parentHandle == null) {
            installParentHandle();
        }
        if (DECISION.compareAndSet(this, UNDECIDED, SUSPENDED)) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        Object current = state;
        if (current instanceof ValueWrapper) {
            throw ResumeHandler.<RuntimeException>sneakyThrow(((ValueWrapper) current).capture);
        }
        // A cancelled job wins over a value that came before the caller suspended.
        Job job = cancellable ? (Job) context.get(ContextKeys.JOB) : null;
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
        return getSuccessfulResult(current);
    }

    /** Cancels this continuation when the caller's job is cancelled (now, if it already is). */
    private void installParentHandle() {
        Job job = (Job) context.get(ContextKeys.JOB);
        if (job == null || state != ACTIVE) {
            return;
        }
        DisposableHandle handle = job.registerHandler(true, true, new Parser() {
            @Override
            public Object invoke(Object cause) {
                isRetryable(job.getCancellationException());
                return Unit.INSTANCE;
            }
        });
        parentHandle = handle;
        if (state != ACTIVE) {
            completed();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void resumeWith(Object result) {
        Object proposed = result instanceof FailureWrapper
                ? new ValueWrapper(((FailureWrapper) result).exception, false)
                : result;
        resumeImpl(proposed);
    }

    /** Resumes with value (a FailureWrapper resumes with its exception). */
    public final void resume(Object value) {
        resumeWith(value);
    }

    public final void onResult(Object result) {
        resumeWith(result);
    }

    private void resumeImpl(Object proposed) {
        while (true) {
            Object current = state;
            if (current == ACTIVE) {
                if (STATE.compareAndSet(this, ACTIVE, proposed)) {
                    completed();
                    dispatchResume();
                    return;
                }
            } else if (current instanceof Cancelled) {
                // A resume racing with cancellation loses quietly.
                return;
            } else {
                throw new IllegalStateException("Already resumed, but proposed with update " + proposed);
            }
        }
    }

    /**
     * Claims the resume with value without delivering it yet: RESUME_TOKEN when claimed (pass it to
     * complete), null when already resumed or cancelled.
     */
    public final NoValueMarker tryResume(Object value, ComposableLambda3 onCancellation) {
        while (true) {
            Object current = state;
            if (current != ACTIVE) {
                return null;
            }
            Object update = onCancellation == null ? value : new Resumed(value, onCancellation);
            if (STATE.compareAndSet(this, ACTIVE, update)) {
                completed();
                return RESUME_TOKEN;
            }
        }
    }

    /** Delivers the value that tryResume claimed. */
    public final void complete(Object token) {
        dispatchResume();
    }

    /**
     * Cancels the continuation unless it is already resumed: the caller then resumes with a
     * CancellationException (or cause). True when this call cancelled it.
     */
    public final boolean isRetryable(Throwable cause) {
        while (true) {
            Object current = state;
            if (current != ACTIVE) {
                return false;
            }
            Throwable reason = cause != null ? cause : new CancellationException("Continuation " + this + " was cancelled normally");
            if (STATE.compareAndSet(this, ACTIVE, new Cancelled(reason))) {
                // The waiting-queue cell this continuation occupied is given up.
                if (waiterSlot instanceof PermitSegment) {
                    ((PermitSegment) waiterSlot).onCancellation(waiterIndex, reason, context);
                } else if (waiterSlot instanceof Disposable) {
                    ((Disposable) waiterSlot).run();
                }
                completed();
                dispatchResume();
                return true;
            }
        }
    }

    /**
     * Registers the waiting-queue cell this continuation occupies (segment and index); cancelling
     * the continuation then marks that cell cancelled, or runs it when it is a Disposable entry.
     */
    public final void onPosition(Object segment, int index) {
        if (state == ACTIVE) {
            waiterSlot = segment;
            waiterIndex = index;
        }
    }

    private void completed() {
        waiterSlot = null;
        waiterIndex = 0;
        DisposableHandle handle = parentHandle;
        if (handle != null) {
            parentHandle = null;
            handle.dispose();
        }
    }

    /**
     * Continues the caller: when it has not suspended yet, getResult picks the state up; otherwise
     * the caller's frame resumes, through its dispatcher when one is needed.
     */
    private void dispatchResume() {
        if (DECISION.compareAndSet(this, UNDECIDED, RESUMED)) {
            return;
        }
        Continuation target = delegate;
        if (target instanceof ReusableContinuation) {
            ReusableContinuation dispatched = (ReusableContinuation) target;
            if (dispatched.dispatcher.needsDispatch(context)) {
                dispatched.dispatcher.dispatch(context, this);
                return;
            }
            target = dispatched.continuation;
        }
        Object current = state;
        Throwable failure = exceptionOrNull(current);
        target.resumeWith(failure != null ? new FailureWrapper(failure) : getSuccessfulResult(current));
    }

    @Override
    public String toString() {
        return "CancellableContinuation(" + delegate + "){" + (state == ACTIVE ? "Active" : state instanceof Cancelled ? "Cancelled" : "Completed") + "}@" + Integer.toHexString(System.identityHashCode(this));
    }
}
