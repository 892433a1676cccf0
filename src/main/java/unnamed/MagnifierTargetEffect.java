package unnamed;

/**
 * The effect that keeps an animator on a moving target (kind 13): it collects the target state as
 * a snapshot flow and moves the animator to every new value, until the effect is cancelled.
 */
public final class MagnifierTargetEffect implements BiActionHandler {
    public final Readable target;
    public final ArcAnimator animator;
    public final Continuation completion;
    public final int kind;

    public MagnifierTargetEffect(Readable target, ArcAnimator animator, Continuation completion, int kind) {
        this.target = target;
        this.animator = animator;
        this.completion = completion;
        this.kind = kind;
    }

    /** Runs in the effect's coroutine (receiver is its scope). */
    @Override
    public Object invoke(Object receiver, Object continuation) {
        FlowBody targets = new FlowBody(this.target::getValue, null);
        FlowCollector follow = (value, step) -> {
            this.animator.snapTo(value);
            return Unit.INSTANCE;
        };
        return targets.invoke(follow, continuation);
    }
}
