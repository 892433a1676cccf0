package unnamed;

/**
 * A coroutine that is also its own job (kotlinx's AbstractCoroutine), for coroutines whose body
 * runs when started: created active, or lazy and run by {@link #execute} when {@link #start} is
 * first called. The body's completion completes the job.
 */
public class CoroutineJob extends AbstractJob.CoroutineBody {
    public CoroutineJob(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    /** Runs the body of a lazily created coroutine when it is started. */
    public void execute() {
    }

    @Override
    protected final void onStart() {
        execute();
    }

    /** True for the coroutine of a scope function, which runs inside its caller's coroutine. */
    public boolean Q() {
        return false;
    }

    /** A failure no parent handled goes to the context's exception handler (or the thread's). */
    @Override
    protected void handleJobException(Throwable exception) {
        ConfigUtils.handleCoroutineException(context, exception);
    }

    @Override
    protected final boolean isScopedCoroutine() {
        return Q();
    }

    /** The job completed from outside its body (after its children); state is its outcome. */
    public void v(Object state) {
        super.afterCompletion(state);
    }

    /** The body itself completed the job; state is its outcome. */
    public void z(Object state) {
        super.afterResume(state);
    }

    @Override
    protected void afterCompletion(Object state) {
        v(state);
    }

    @Override
    protected void afterResume(Object state) {
        tryResume(state);
    }

    /** Runs after the body completed the job: by default {@link #z}. */
    public void tryResume(Object state) {
        z(state);
    }
}
