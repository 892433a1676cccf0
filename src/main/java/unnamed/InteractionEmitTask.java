package unnamed;

/**
 * A coroutine body that emits one interaction on an interaction source, suspending while the
 * source's buffer makes it wait.
 */
public final class InteractionEmitTask extends SuspendBlock implements SuspendFunction2 {
    public final EventChannel source;
    public final Provider2 interaction;

    public InteractionEmitTask(EventChannel source, Provider2 interaction, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.interaction = interaction;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new InteractionEmitTask(source, interaction, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((InteractionEmitTask) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                StringUtils.unwrapOrThrow(result);
                this.label = 1;
                Object emitted = source.emit(interaction, this);
                if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return emitted;
                }
                return Unit.INSTANCE;
            case 1:
                StringUtils.unwrapOrThrow(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
