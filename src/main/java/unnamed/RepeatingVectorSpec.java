package unnamed;

/**
 * Repeats a vectorized animation forever, each iteration from the start; the easing maps the
 * fraction of an iteration's time before the animation reads it.
 */
public final class RepeatingVectorSpec implements VectorizedSpec {
    public final VectorizedSpec animation;
    public final Easing easing;

    public RepeatingVectorSpec(VectorizedSpec animation, Easing easing) {
        this.animation = animation;
        this.easing = easing;
    }

    @Override
    public boolean isInfinite() {
        return true;
    }

    @Override
    public long getDuration(FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        return Long.MAX_VALUE;
    }

    private long iterationTime(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        long period = Math.max(1L, animation.getDuration(initialValue, targetValue, initialVelocity));
        long inIteration = playTimeNanos % period;
        return (long) (easing.transform(inIteration / (float) period) * period);
    }

    @Override
    public FloatVector valueBefore(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        return animation.valueBefore(iterationTime(playTimeNanos, initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    @Override
    public FloatVector valueAfter(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        return animation.valueAfter(iterationTime(playTimeNanos, initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }
}
