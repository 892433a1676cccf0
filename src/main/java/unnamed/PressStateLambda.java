package unnamed;

/**
 * The press-start work of a pressable's gesture (kind 5): makes the press at the given position,
 * emits it on the interaction channel and keeps it in the state holder, so the release or cancel
 * (ValueUpdateAction) can end the same press.
 */
public final class PressStateLambda extends SuspendBlock implements SuspendFunction2 {
    public final MutableState<Object> state;
    public final long position;
    public final EventChannel channel;
    public final int mode;
    public NoOpProviderImpl press;

    public PressStateLambda(MutableState<Object> state, long position, EventChannel channel, Continuation completion, int mode) {
        super(2, completion);
        this.state = state;
        this.position = position;
        this.channel = channel;
        this.mode = mode;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new PressStateLambda(state, position, channel, completion, mode);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PressStateLambda) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                StringUtils.unwrapOrThrow(result);
                press = new NoOpProviderImpl(position);
                if (channel != null) {
                    this.label = 1;
                    Object emitted = channel.emit(press, this);
                    if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emitted;
                    }
                }
                state.setValue(press);
                return Unit.INSTANCE;
            case 1:
                StringUtils.unwrapOrThrow(result);
                // Stored once the emit has gone through, so a release always finds an emitted press.
                state.setValue(press);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
