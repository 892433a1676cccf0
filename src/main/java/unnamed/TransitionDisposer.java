package unnamed;

/**
 * The disposable effect that adds a value to its infinite transition while it is composed, and
 * removes it when it leaves.
 */
public final class TransitionDisposer implements Transform {
    public final int kind;
    public final InfiniteTransition transition;
    public final TransitionValue animation;

    public TransitionDisposer(int kind, InfiniteTransition transition, TransitionValue animation) {
        this.kind = kind;
        this.transition = transition;
        this.animation = animation;
    }

    @Override
    public Object invoke(Object scope) {
        transition.add(animation);
        return (DisposableResource) () -> transition.remove(animation);
    }
}
