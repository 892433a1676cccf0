/*
 * Runs one deferred resumption of a continuation. A subclass supplies the delegate and hands over
 * a state through takeState. run() installs the continuation's thread context elements and
 * decides, from the state and resumeMode, whether to resume with a cancellation, a failure or a
 * success value. It then restores the thread context. Anything thrown along the way, including by
 * the resume itself, goes to handleFatalException instead of escaping run().
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends TimestampedRunnable
{
    /**
     * Read by run(): modes 1 and 2 make a successful state look up the context's Job, so an
     * inactive job turns the resume into a cancellation failure. Any other value skips that check.
     */
    public int resumeMode;

    public DispatchedTask(int resumeMode)
    {
        super(0L, false);
        this.resumeMode = resumeMode;
    }
    /**
     * Only a ValueWrapper state counts as a failure, and its capture is returned. Any other state,
     * including null, yields null, which run() treats as success and passes through
     * getSuccessfulResult.
     */
    public Throwable exceptionOrNull(Object state)
    {
        ValueWrapper failure;
        if (state instanceof ValueWrapper)
        {
            failure = (ValueWrapper) state;
        }
        else
        {
            failure = null;
        }
        if (failure != null)
        {
            return failure.capture;
        }
        else
        {
            return null;
        }
    }
    public abstract Continuation getDelegate();
    /**
     * Hook called by run() just before resuming with the job's cancellation failure. It does
     * nothing by default.
     */
    public void onCancellation(CancellationException cause)
    {
    }
    /**
     * Default passes the state through unchanged. run() calls it only when exceptionOrNull
     * returned null.
     */
    public Object getSuccessfulResult(Object state)
    {
        return state;
    }
    /**
     * Reached from run()'s catch block, so getDelegate() and its context must still work after the
     * failure. Otherwise this call throws out of run() as well.
     */
    public final void handleFatalException(Throwable exception)
    {
        InternalCoroutineError error = new InternalCoroutineError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        ConfigUtils.handleCoroutineException(getDelegate().getContext(), error);
    }
    @Override
    public final void run()
    {
        try
        {
            Continuation delegate = getDelegate();
            // getDelegate() must return a ReusableContinuation. A ClassCastException here is
            // caught below and reported as fatal.
            ReusableContinuation dispatched = (ReusableContinuation) delegate;
            Continuation continuation = dispatched.continuation;
            Object countOrContext = dispatched.countOrContext;
            CoroutineContext context = continuation.getContext();
            // Returns the previous thread context value that must be put back later.
            // noThreadElementsMarker means no guard is opened.
            Object oldValue = FontConfig.prepareContextElement(context, countOrContext);
            ThreadLocalContextGuard guard;
            if (oldValue != FontConfig.noThreadElementsMarker)
            {
                guard = ObjectUtils.openThreadGuard(continuation, context, oldValue);
            }
            else
            {
                guard = null;
            }
            try
            {
                CoroutineContext resumeContext = continuation.getContext();
                // Called exactly once per run, inside the guarded block, so the state is consumed
                // with the context already installed.
                Object state = takeState();
                Throwable exception = exceptionOrNull(state);
                Job job = null;
                if (exception == null)
                {
                    int mode = this.resumeMode;
                    // only cancellable resume modes look up the job
                    if (mode == 1 || mode == 2)
                    {
                        job = (Job) resumeContext.get(ContextKeys.JOB);
                    }
                }
                // A job is only fetched when there is no exception, so an existing failure is
                // never replaced by a cancellation.
                if (job != null && !job.isActive())
                {
                    CancellationException cause = job.getCancellationException();
                    onCancellation(cause);
                    continuation.resumeWith(ComposeHelpers.toFailure(cause));
                }
                else if (exception != null)
                {
                    continuation.resumeWith(new FailureWrapper(exception));
                }
                else
                {
                    continuation.resumeWith(getSuccessfulResult(state));
                }
            }
            finally
            {
                // Without a guard the context is always restored. With one, it is restored only
                // when releaseThreadLocal() returns true.
                if (guard == null || guard.releaseThreadLocal())
                {
                    FontConfig.restoreThreadContext(context, oldValue);
                }
            }
        }
        catch (Throwable e)
        {
            // Also catches errors thrown while restoring the thread context in the finally block.
            handleFatalException(e);
        }
    }
    public abstract Object takeState();
}
