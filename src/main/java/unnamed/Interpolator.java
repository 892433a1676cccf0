package unnamed;

/**
 * A duration-based vectorized animation: it starts after getStartTime() ms (its delay) and runs
 * for getDurationMillis() ms; values and velocities come from play time in nanoseconds.
 */
public interface Interpolator extends FlagProvider {
    int getStartTime();

    int getDurationMillis();

    FloatVector getValueFromNanos(long playTimeNanos, FloatVector start, FloatVector end, FloatVector startVelocity);

    FloatVector getVelocityFromNanos(long playTimeNanos, FloatVector start, FloatVector end, FloatVector startVelocity);

    @Override
    default long getDuration(FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        return (getStartTime() + (long) getDurationMillis()) * 1_000_000L;
    }

    @Override
    default FloatVector valueBefore(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        return getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    default FloatVector valueAfter(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        return getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }
}
