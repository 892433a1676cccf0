package unnamed;

/**
 * The suspending block a guarded action runs in its own coroutine scope, chosen by kind: 1 runs
 * block while holding owner (a {@link Lock}), waiting for the lock first and releasing it
 * however block ends; 2 runs block as the current mutation of owner (a {@link TaskGuard}, the
 * mutex of scroll mutations): it cancels the mutation running before it, then runs block holding
 * the guard's lock, recorded in the guard's current while it lasts; both are released when it ends.
 */
public final class ScopeJob extends TaggedNode implements BiActionHandler {
    public final Object owner;
    public final Parser block;
    public final int kind;
    private int label;

    public ScopeJob(Object owner, Parser block, Continuation completion, int kind) {
        super(2, completion);
        this.owner = owner;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new ScopeJob(this.owner, this.block, completion, this.kind);
    }

    /** Runs a fresh copy bound to continuation (the scope argument is not used). */
    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ScopeJob) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return this.kind == 1 ? withMutex(result) : asCurrent(result);
    }

    private Object withMutex(Object result) {
        Lock mutex = (Lock) this.owner;
        switch (this.label) {
            case 0: {
                this.label = 1;
                Object locked = mutex.lock(null, this);
                if (locked == CoroutineMarker.COROUTINE_SUSPENDED) {
                    return locked;
                }
                return runLocked(mutex);
            }
            case 1:
                StringUtils.unwrapOrThrow(result);
                return runLocked(mutex);
            case 2:
                try {
                    StringUtils.unwrapOrThrow(result);
                } finally {
                    mutex.unlock(null);
                }
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    private Object runLocked(Lock mutex) {
        this.label = 2;
        Object outcome;
        try {
            outcome = this.block.invoke(this);
        } catch (Throwable error) {
            mutex.unlock(null);
            throw error;
        }
        if (outcome == CoroutineMarker.COROUTINE_SUSPENDED) {
            return outcome;
        }
        mutex.unlock(null);
        return outcome;
    }

    private Object asCurrent(Object result) {
        TaskGuard guard = (TaskGuard) this.owner;
        switch (this.label) {
            case 0: {
                this.label = 1;
                // Every mutation run through a guard has the same (default) priority, so the
                // previous one is never higher: its job is cancelled, and this one waits for the
                // guard's lock until the cancelled one lets it go.
                Object previous = guard.current.getAndSet(this);
                if (previous != null) {
                    Job job = (Job) ((ScopeJob) previous).getContext().get(AdjustmentMode.JOB_KEY);
                    if (job != null) {
                        job.cancel(null);
                    }
                }
                Object locked = guard.guard.lock(null, this);
                if (locked == CoroutineMarker.COROUTINE_SUSPENDED) {
                    return locked;
                }
                return runGuarded(guard);
            }
            case 1:
                try {
                    StringUtils.unwrapOrThrow(result);
                } catch (Throwable error) {
                    // Cancelled while waiting: the lock was never taken.
                    guard.current.compareAndSet(this, null);
                    throw error;
                }
                return runGuarded(guard);
            case 2:
                try {
                    StringUtils.unwrapOrThrow(result);
                } finally {
                    release(guard);
                }
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    private Object runGuarded(TaskGuard guard) {
        this.label = 2;
        Object outcome;
        try {
            outcome = this.block.invoke(this);
        } catch (Throwable error) {
            release(guard);
            throw error;
        }
        if (outcome == CoroutineMarker.COROUTINE_SUSPENDED) {
            return outcome;
        }
        release(guard);
        return outcome;
    }

    /** Clears the guard's current mutation (if it is still this one) and unlocks the guard. */
    private void release(TaskGuard guard) {
        guard.current.compareAndSet(this, null);
        guard.guard.unlock(null);
    }
}
