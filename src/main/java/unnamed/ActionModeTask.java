package unnamed;

/** The suspending block a toolbar runs under its mutex: one {@link ActionSource} on the toolbar. */
public final class ActionModeTask extends TaggedNode implements ConfigSource {
    public final TextActionModeCallback toolbar;
    public final ActionSource action;
    public final int kind;
    private int label;

    public ActionModeTask(TextActionModeCallback toolbar, ActionSource action, Continuation continuation, int kind) {
        super(1, continuation);
        this.toolbar = toolbar;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new ActionModeTask(this.toolbar, this.action, completion, this.kind);
    }

    @Override
    public Object invoke(Object continuation) {
        return ((ActionModeTask) create((Continuation) continuation, null)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (this.label == 0) {
            this.label = 1;
            Object outcome = this.action.run(this.toolbar, this);
            if (outcome == CoroutineMarker.COROUTINE_SUSPENDED) return outcome;
            return Unit.INSTANCE;
        }
        StringUtils.unwrapOrThrow(result);
        return Unit.INSTANCE;
    }
}
