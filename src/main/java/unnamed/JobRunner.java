/*
 * Binds the suspend block to this job as a continuation at construction. execute starts the block
 * by resuming the intercepted continuation with Unit.
 */
package unnamed;

/**
 * Job that resumes its suspend block on its own continuation.
 */
public final class JobRunner extends CoroutineJob {
    public final Continuation continuation;

    public JobRunner(CoroutineContext context, BiActionHandler block) {
        super(context, false);
        this.continuation = CoroutineSupport.createContinuation(this, this, block);
    }

    @Override
    public final void execute() {
        Continuation continuation = this.continuation;
        try {
            UiHelpers.resumeWithValue(CoroutineSupport.intercepted(continuation), Unit.INSTANCE);
        } catch (Throwable e) {
            // A throw at start completes the job with the failure, then propagates.
            resumeWith(new FailureWrapper(e));
            throw e;
        }
    }
}
