package unnamed;

/**
 * The coroutine of a scope function such as coroutineScope (kotlinx's ScopeCoroutine): it runs
 * its block inside the caller's coroutine, and its outcome resumes the caller's continuation
 * uCont.
 */
public final class ScopedCoroutine extends AbstractJob.CoroutineBody {
    public final Continuation uCont;

    public ScopedCoroutine(CoroutineContext context, Continuation uCont) {
        super(context, true, true);
        this.uCont = uCont;
    }

    @Override
    protected boolean isScopedCoroutine() {
        return true;
    }

    /** The outcome as a resume value: a failure becomes a FailureWrapper. */
    private static Object resumeValue(Object state) {
        return state instanceof CompletedExceptionally
                ? new FailureWrapper(((CompletedExceptionally) state).cause)
                : state;
    }

    /** Completed from outside the block (after children finished): resume the caller dispatched. */
    @Override
    protected void afterCompletion(Object state) {
        CoroutineSupport.intercepted(uCont).resumeWith(resumeValue(state));
    }

    /** The block itself completed the job: resume the caller in place. */
    @Override
    protected void afterResume(Object state) {
        uCont.resumeWith(resumeValue(JobStates.unboxState(state)));
    }
}
