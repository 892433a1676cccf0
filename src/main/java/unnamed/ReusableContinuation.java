/*
 * Wraps a continuation so that resuming it goes through a dispatcher. resumeWith either stores the
 * value and dispatches this task, queues it on the thread's event loop, or resumes the wrapped
 * continuation in place with its thread context installed. value carries the stored state to
 * takeState, which hands it out once and then resets it. The context-element count is taken once
 * at construction and reused on every in-place resume.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReusableContinuation extends DispatchedTask implements CallerFrame, Continuation {
    /**
     * Atomic updater for the volatile field below, created once in the static block.
     */
    public static final AtomicReferenceFieldUpdater reusableUpdater;
    private volatile Object _reusableCancellableContinuation$volatile;
    public final CoroutineDispatcherBase dispatcher;
    public final BaseContinuation continuation;
    public Object value;
    public final Object countOrContext;

    @Override
    public final Continuation getDelegate() {
        return this;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        return continuation;
    }

    @Override
    public final CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        Object value;
        Throwable exceptionOrNull = ResultUtils.exceptionOrNull(result);
        if (exceptionOrNull != null) {
            // A failure is stored as a ValueWrapper for the dispatched and queued paths; the
            // in-place path passes result unchanged.
            value = new ValueWrapper(exceptionOrNull, false);
        } else {
            value = result;
        }
        BaseContinuation continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        CoroutineDispatcherBase dispatcher = this.dispatcher;
        if (dispatcher.needsDispatch(context)) {
            this.value = value;
            resumeMode = 0;
            dispatcher.dispatch(continuation.getContext(), this);
            return;
        }
        EventLoop outerQuery = ThreadLocalEventLoop.currentEventLoop();
        // Already inside an unconfined loop: queue instead of resuming in place.
        if (outerQuery.unconfinedCount >= 4294967296L) {
            this.value = value;
            resumeMode = 0;
            outerQuery.enqueueUnconfined(this);
            return;
        }
        // The use count goes up before the in-place resume and comes down exactly once on every
        // path, including when handleFatalException itself throws.
        outerQuery.incrementUseCount(true);
        try {
            CoroutineContext context2 = continuation.getContext();
            Object contextState = HookSupport.prepareContextElement(context2, countOrContext);
            try {
                continuation.resumeWith(result);
            } finally {
                // The thread context is restored even if the continuation throws.
                HookSupport.restoreThreadContext(context2, contextState);
            }
            // Runs queued unconfined tasks until none remain.
            while (outerQuery.processUnconfinedQueue()) {
            }
        } catch (Throwable th) {
            try {
                handleFatalException(th);
            } catch (Throwable th2) {
                outerQuery.decrementUseCount(true);
                throw th2;
            }
        }
        outerQuery.decrementUseCount(true);
    }

    @Override
    public final Object takeState() {
        Object obj = value;
        // The value is reset so it is taken only once; a second call returns undefinedState.
        value = UiHelpers.undefinedState;
        return obj;
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + dispatcher + ", " + SharedHelpers.safeToString(continuation) + "]";
    }

    public ReusableContinuation(CoroutineDispatcherBase dispatcher, BaseContinuation continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.value = UiHelpers.undefinedState;
        Object sectionHeight = HookSupport.countContextElements(continuation.getContext());
        this.countOrContext = sectionHeight;
    }

    static {
        Class<?> tag = ReusableContinuation.class;
        Class<?> resultHelpers = Object.class;
        reusableUpdater = AtomicReferenceFieldUpdater.newUpdater(tag, resultHelpers, "_reusableCancellableContinuation$volatile");
    }
}
