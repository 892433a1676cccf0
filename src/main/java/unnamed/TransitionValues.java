package unnamed;

/**
 * One value animated inside a transition between an initial and a target value: animation is
 * rebuilt when either end changes, and the owner is then told to refresh. Each frame sets state
 * from the animation; after a rebuild the animation's time starts at the next frame.
 */
public final class TransitionValues {
    public final InfiniteTransition owner;
    public Object initialValue;
    public Object targetValue;
    public ValueAnimation animation;
    public boolean finished;
    public boolean restartPending;
    private long startNanos;
    public final ParcelableMutableState state;

    public TransitionValues(InfiniteTransition owner, Object initialValue, Object targetValue, ValueAnimation animation) {
        this.owner = owner;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.animation = animation;
        this.state = ApiHelpers.newValueHolder(initialValue);
    }

    /** The current value. */
    public Object getValue() {
        return state.getValue();
    }

    /** Sets the value for the owner's play time. */
    public void onPlayTimeChanged(long playTimeNanos) {
        if (restartPending) {
            startNanos = playTimeNanos;
            restartPending = false;
        }
        long t = playTimeNanos - startNanos;
        state.setValue(animation.getValueFromNanos(t));
        finished = animation.isFinishedFromNanos(t);
    }
}
