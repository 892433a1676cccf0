package unnamed;

/**
 * An animation between two fixed values by a spec (a target-based animation): made concrete for
 * vectors once, it gives the value and velocity at any play time and its duration.
 */
public final class ValueAnimation {
    public final AnimationSpec animationSpec;
    public final FunctionPair converter;
    public final Object initialValue;
    public final Object targetValue;
    public final VectorizedSpec vectorized;
    private final FloatVector from;
    private final FloatVector to;
    private final FloatVector velocity;
    /** Duration in nanoseconds. */
    public final long durationNanos;

    public ValueAnimation(AnimationSpec animationSpec, FunctionPair converter, Object initialValue, Object targetValue, FloatVector initialVelocity) {
        this.animationSpec = animationSpec;
        this.converter = converter;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.vectorized = animationSpec.vectorize(converter);
        this.from = (FloatVector) converter.first.parse(initialValue);
        this.to = (FloatVector) converter.first.parse(targetValue);
        this.velocity = initialVelocity != null ? initialVelocity : new FloatVector(from.size());
        this.durationNanos = vectorized.getDuration(from, to, velocity);
    }

    /** The value at playTimeNanos (the target once the duration has passed). */
    public Object getValueFromNanos(long playTimeNanos) {
        if (isFinishedFromNanos(playTimeNanos)) {
            return targetValue;
        }
        return converter.second.parse(vectorized.valueBefore(playTimeNanos, from, to, velocity));
    }

    /** The velocity vector at playTimeNanos. */
    public FloatVector getVelocityVectorFromNanos(long playTimeNanos) {
        return vectorized.valueAfter(playTimeNanos, from, to, velocity);
    }

    public boolean isFinishedFromNanos(long playTimeNanos) {
        return playTimeNanos >= durationNanos;
    }
}
