package unnamed;

/**
 * The effect that keeps an editable text field's input session in step with whether the field
 * may be written (kind 1): each time the writable state changes, a focused writable field starts
 * a session and any other ends its one; when the effect leaves the composition the session ends.
 */
public final class ImeEffect implements BiActionHandler {
    public final TextFieldState state;
    /** Whether the field may be written (a state holding a Boolean). */
    public final Readable writable;
    public final InputService inputService;
    public final PlayerViewModel manager;
    public final ImeOptions imeOptions;
    public final Continuation completion;
    public final int kind;

    public ImeEffect(TextFieldState state, Readable writable, InputService inputService, PlayerViewModel manager, ImeOptions imeOptions,
            Continuation completion, int kind) {
        this.state = state;
        this.writable = writable;
        this.inputService = inputService;
        this.manager = manager;
        this.imeOptions = imeOptions;
        this.completion = completion;
        this.kind = kind;
    }

    /** Runs in the effect's coroutine (receiver is its scope) until it is cancelled. */
    @Override
    public Object invoke(Object receiver, Object continuationArg) {
        final Continuation continuation = (Continuation) continuationArg;
        FlowBody writableFlow = new FlowBody(() -> this.writable.getValue(), null);
        FlowCollector onChange = (value, step) -> {
            if (Boolean.TRUE.equals(value) && this.state.isVisible()) {
                HookSupport.startInputSession(this.inputService, this.state, this.manager.value, this.imeOptions, this.manager.offsetMapping);
            } else {
                HookSupport.endInputSession(this.state);
            }
            return Unit.INSTANCE;
        };
        // The session ends however the collection ends (normally it is cancelled with the effect).
        Continuation finish = new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                HookSupport.endInputSession(ImeEffect.this.state);
                continuation.resumeWith(result);
            }
        };
        Object outcome;
        try {
            outcome = writableFlow.invoke(onChange, finish);
        } catch (RuntimeException | Error e) {
            HookSupport.endInputSession(this.state);
            throw e;
        }
        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
            HookSupport.endInputSession(this.state);
        }
        return outcome;
    }
}
