package unnamed;

/**
 * An animation spec made concrete for vectors: given the initial value, the target and the
 * initial velocity, it gives the value and the velocity at a play time (nanoseconds) and the
 * duration. Implementations override isInfinite or isFinite.
 */
public interface VectorizedSpec {
    default boolean isInfinite() {
        return !isFinite();
    }

    default boolean isFinite() {
        return !isInfinite();
    }

    /** Duration in nanoseconds. */
    long getDuration(FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity);

    /** The value at playTimeNanos. */
    FloatVector valueBefore(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity);

    /** The velocity at playTimeNanos. */
    FloatVector valueAfter(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity);

    /** The velocity at the end. */
    default FloatVector getEndVelocity(FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        return valueAfter(getDuration(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }
}
