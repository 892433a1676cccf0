package unnamed;

/**
 * Base of the compiled suspend frames (Kotlin's ContinuationImpl). invokeSuspend runs one step of
 * the frame's state machine; resumeWith runs it and, when the frame finishes without suspending,
 * hands the outcome on to its completion, walking up the chain of frames in a loop.
 */
public abstract class BaseContinuation implements Continuation, CallerFrame {
    /** The frame (or coroutine) that receives this frame's outcome. */
    public final Continuation completion;
    private final CoroutineContext context;
    private transient Continuation intercepted;

    public BaseContinuation(Continuation completion) {
        this.completion = completion;
        this.context = completion != null ? completion.getContext() : null;
    }

    /**
     * Runs the state machine with the resumed value (or a FailureWrapper). Returns the frame's
     * outcome, or CoroutineSingletons.COROUTINE_SUSPENDED when it suspended again.
     */
    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuation current = this;
        Object param = result;
        while (true) {
            Continuation next = current.completion;
            if (next == null) {
                throw new IllegalStateException("Trying to resume a continuation without completion");
            }
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    // Suspended again: whoever suspended it resumes this frame later.
                    return;
                }
            } catch (Throwable e) {
                outcome = new FailureWrapper(e);
            }
            current.releaseIntercepted();
            if (next instanceof BaseContinuation) {
                // Unrolls the recursion: the caller frame runs in this same loop.
                current = (BaseContinuation) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    /**
     * This frame as its context's interceptor wraps it (a dispatched continuation for a
     * dispatcher), made once and kept until the frame completes.
     */
    public final Continuation intercepted() {
        Continuation result = intercepted;
        if (result == null) {
            CoroutineContext ctx = getContext();
            Element interceptor = ctx != null ? ctx.get(ContextKey.INTERCEPTOR) : null;
            result = interceptor instanceof ContinuationInterceptor
                    ? ((ContinuationInterceptor) interceptor).interceptContinuation(this)
                    : this;
            intercepted = result;
        }
        return result;
    }

    /**
     * Drops the intercepted wrapper once the frame has completed; a later resume through it fails
     * as already complete.
     */
    protected void releaseIntercepted() {
        intercepted = ResultContinuation.ALREADY_COMPLETE;
    }

    /**
     * A fresh copy of this suspend lambda bound to completion and its receiver value; lambdas
     * override it.
     */
    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public CallerFrame getCallerFrame() {
        Continuation next = completion;
        return next instanceof CallerFrame ? (CallerFrame) next : null;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
