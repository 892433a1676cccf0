package unnamed;

/**
 * The body of a coroutine launched to run one suspending task (a function of its continuation):
 * it calls the task with this frame as continuation and completes with the task's result, or
 * suspends until the task resumes it. kind tells the two launch sites apart (0 started at once,
 * 1 lazily); the body is the same.
 */
public final class ScopeTask extends BaseContinuation implements BiActionHandler {
    public final ConfigSource task;
    public final int kind;
    /** 0 before the task was called, 1 once it was (a resumption then carries its result). */
    public int label;

    public ScopeTask(ConfigSource task, Continuation completion, int kind) {
        super(completion);
        this.task = task;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object receiver) {
        return new ScopeTask(task, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ScopeTask) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            ComposeHelpers.unwrapOrThrow(result);
            label = 1;
            Object outcome = task.invoke(this);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return outcome;
            }
            return Unit.INSTANCE;
        }
        ComposeHelpers.unwrapOrThrow(result);
        return Unit.INSTANCE;
    }
}
