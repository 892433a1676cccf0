package unnamed;

/**
 * The coroutine a FixedSizeLayout starts on attach (kind 10): it collects the interactions of the
 * layout's channel and sets the layout's scale, to the insets' pressed scale while a press is
 * held and back to 1 when the press is released or cancelled.
 */
public final class SizeUpdater extends BaseContinuation implements BiActionHandler {
    public final FixedSizeLayout layout;
    public final int kind;
    /** 0 before the collection started, 1 once it did (a resumption ends it). */
    public int label;

    public SizeUpdater(FixedSizeLayout layout, Continuation completion, int kind) {
        super(completion);
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object receiver) {
        return new SizeUpdater(layout, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((SizeUpdater) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ComposeHelpers.unwrapOrThrow(result);
        if (label != 0) {
            return Unit.INSTANCE;
        }
        label = 1;
        final FixedSizeLayout node = layout;
        Object outcome = node.state.events.collect((interaction, continuation) -> {
            if (interaction instanceof NoOpProvider) {
                node.sizeState.setFloatValue(node.insets.pressedScale());
            } else if (interaction instanceof PressReleaseInteraction || interaction instanceof ProviderWrapper) {
                node.sizeState.setFloatValue(1.0F);
            }
            node.settled = !(interaction instanceof NoOpProvider);
            return Unit.INSTANCE;
        }, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
