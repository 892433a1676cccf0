package unnamed;

/**
 * One value of an infinite transition: it animates from start to end by its repeatable spec;
 * its state holds the current value, so readers redraw on every frame.
 */
public final class TransitionValue {
    public final InfiniteTransition transition;
    public Float start;
    public Float end;
    public RepeatableSpec spec;
    public final ParcelableMutableState state;

    public TransitionValue(InfiniteTransition transition, Float start, Float end, RepeatableSpec spec) {
        this.transition = transition;
        this.start = start;
        this.end = end;
        this.spec = spec;
        this.state = ApiHelpers.newValueHolder(start);
    }

    /** The current value. */
    public Float getValue() {
        return (Float) state.getValue();
    }

    /** Changes the bounds or the spec; the animation continues from the transition's time. */
    public void update(Float start, Float end, RepeatableSpec spec) {
        this.start = start;
        this.end = end;
        this.spec = spec;
    }

    /** Sets the value for the play time. */
    public void onFrame(long playTimeMillis) {
        state.setValue(spec.valueAt(playTimeMillis, start, end));
    }
}
