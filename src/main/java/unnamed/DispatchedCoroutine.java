package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * The coroutine of withContext when the block runs on another dispatcher (kotlinx's
 * DispatchedCoroutine): the caller and the block's completion race on the decision, 0 undecided,
 * 1 the caller suspended, 2 the block already finished. Whoever comes second hands the outcome on:
 * the caller returns it directly, or the completion resumes the suspended caller dispatched.
 */
public final class DispatchedCoroutine extends AbstractJob.CoroutineBody {
    public static final AtomicIntegerFieldUpdater<DispatchedCoroutine> DECISION =
            AtomicIntegerFieldUpdater.newUpdater(DispatchedCoroutine.class, "_decision");

    public volatile int _decision;
    public final Continuation uCont;

    public DispatchedCoroutine(Continuation uCont, CoroutineContext context) {
        super(context, true, true);
        this.uCont = uCont;
    }

    /** Its failure goes to the caller of withContext, not to the caller's job. */
    @Override
    protected boolean isScopedCoroutine() {
        return true;
    }

    @Override
    protected void afterCompletion(Object state) {
        if (DECISION.compareAndSet(this, 0, 2)) {
            return;
        }
        Object value = state instanceof CompletedExceptionally
                ? new FailureWrapper(((CompletedExceptionally) state).cause)
                : state;
        CoroutineSupport.intercepted(uCont).resumeWith(value);
    }
}
