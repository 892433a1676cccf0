/*
 * Wraps another VectorizedSpec so that its animation starts after a fixed delay, given in the same
 * unit as play time. Every time passed to the delegate is shifted back by the offset, and the
 * offset is added to the delegate's duration. Finiteness is passed straight through from the
 * delegate.
 */
package unnamed;

public final class OffsetWrapper implements VectorizedSpec {
    public final VectorizedSpec delegate;
    public final long offset;

    public OffsetWrapper(VectorizedSpec delegate, long offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override public boolean isFinite() {
        return delegate.isFinite();
    }

    @Override public long getDuration(FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        // Example: a delegate lasting 300 with an offset of 100 gives a total duration of 400.
        return delegate.getDuration(initialValue, targetValue, initialVelocity) + offset;
    }

    @Override public FloatVector valueAfter(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        long startTime = offset;
        // While the delay is still running, initialVelocity is returned unchanged. After that the
        // delegate sees shifted time: at play time 250 with offset 100, it is asked for time 150.
        return playTimeNanos < startTime
                ? initialVelocity
                : delegate.valueAfter(playTimeNanos - startTime, initialValue, targetValue, initialVelocity);
    }

    @Override public FloatVector valueBefore(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        long startTime = offset;
        // Before the offset has elapsed, the result stays at initialValue, so nothing moves during
        // the delay.
        return playTimeNanos < startTime
                ? initialValue
                : delegate.valueBefore(playTimeNanos - startTime, initialValue, targetValue, initialVelocity);
    }

    @Override public boolean equals(Object other) {
        if (!(other instanceof OffsetWrapper wrapper)) return false;
        // The offsets must be equal, and the delegates are compared with ArrayEquals.areEqual.
        return wrapper.offset == offset && ArrayEquals.areEqual(wrapper.delegate, delegate);
    }

    @Override public int hashCode() {
        // Hash is 31 times the delegate's hash plus the offset's Long hash. It uses the same two
        // fields as equals.
        int result = delegate.hashCode() * 31;
        return Long.hashCode(offset) + result;
    }
}
