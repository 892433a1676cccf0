package unnamed;

/** The side effect that hands a transition value its current bounds and spec after composition. */
public final class TransitionUpdate implements Callback0 {
    public final Float start;
    public final TransitionValue animation;
    public final Float end;
    public final RepeatableSpec spec;
    public final int kind;

    public TransitionUpdate(Float start, TransitionValue animation, Float end, RepeatableSpec spec, int kind) {
        this.start = start;
        this.animation = animation;
        this.end = end;
        this.spec = spec;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (!start.equals(animation.start) || !end.equals(animation.end) || !spec.equals(animation.spec)) {
            animation.update(start, end, spec);
        }
        return Unit.INSTANCE;
    }
}
