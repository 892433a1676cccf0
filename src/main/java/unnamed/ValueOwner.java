package unnamed;

/**
 * One animated value of a transition: it animates from its initial value to its target by an
 * animation spec, converting values to vectors and back with the converter; state holds the
 * current value.
 */
public final class ValueOwner implements Readable {
    public final FunctionPair converter;
    public final ParcelableMutableState state;
    public Object initialValue;
    public Object targetValue;
    public AnimationSpec animationSpec;
    public VectorizedSpec vectorized;
    public FloatVector velocity;
    /** Play time the current run started at, nanoseconds. */
    public long startOffsetNanos;
    public long durationNanos;
    public boolean finished = true;

    public ValueOwner(Object initialValue, FunctionPair converter, AnimationSpec animationSpec) {
        this.converter = converter;
        this.initialValue = initialValue;
        this.targetValue = initialValue;
        this.animationSpec = animationSpec;
        this.state = ApiHelpers.newValueHolder(initialValue);
    }

    FloatVector toVector(Object value) {
        return (FloatVector) converter.first.parse(value);
    }

    Object fromVector(FloatVector vector) {
        return converter.second.parse(vector);
    }

    void restart(long startOffsetNanos) {
        FloatVector from = toVector(initialValue);
        FloatVector to = toVector(targetValue);
        if (velocity == null || velocity.size() != from.size()) {
            velocity = from.newVector();
        }
        vectorized = animationSpec.vectorize(converter);
        durationNanos = vectorized.getDuration(from, to, velocity);
        this.startOffsetNanos = startOffsetNanos;
        finished = from.equals(to);
    }

    /** Animates to target by spec from the current value, keeping the velocity. */
    public void setTarget(Object target, AnimationSpec spec, Object key, FloatVector event) {
        if (java.util.Objects.equals(target, targetValue) && spec.equals(animationSpec) && !finished) {
            return;
        }
        initialValue = state.getValue();
        targetValue = target;
        animationSpec = spec;
        restart(0L);
    }

    /** Sets both ends (used while seeking). */
    public void setInitialAndTarget(Object initial, Object target, AnimationSpec spec) {
        initialValue = initial;
        targetValue = target;
        animationSpec = spec;
        velocity = null;
        restart(0L);
    }

    /** Sets the value for playTimeNanos; at or past the end (or scaleToEnd) it is finished. */
    public void onPlayTimeChanged(long playTimeNanos, boolean scaleToEnd) {
        if (vectorized == null) {
            restart(playTimeNanos);
        }
        long t = playTimeNanos - startOffsetNanos;
        if (scaleToEnd || t >= durationNanos) {
            state.setValue(targetValue);
            finished = true;
            return;
        }
        FloatVector from = toVector(initialValue);
        FloatVector to = toVector(targetValue);
        state.setValue(fromVector(vectorized.valueBefore(t, from, to, velocity)));
    }

    /** The current value (what an animated-value reader draws from). */
    @Override
    public Object getValue() {
        return state.getValue();
    }
}
