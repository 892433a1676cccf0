package unnamed;

/**
 * A tween made concrete for vectors: each component runs from its initial to its target value
 * over durationMillis, shaped by the easing.
 */
public final class VectorizedAnimationSpec implements FlagProvider {
    public final int durationMillis;
    public final FloatMapper easing;

    public VectorizedAnimationSpec(int durationMillis, FloatMapper easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
    }

    private float fraction(long playTimeNanos) {
        if (durationMillis <= 0) return 1.0F;
        float f = (playTimeNanos / 1_000_000L) / (float) durationMillis;
        return Math.max(0.0F, Math.min(1.0F, f));
    }

    @Override
    public long getDuration(FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        return durationMillis * 1_000_000L;
    }

    @Override
    public FloatVector valueBefore(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        float eased = easing.apply(fraction(playTimeNanos));
        FloatVector out = initialValue.newVector();
        for (int i = 0; i < out.size(); i++) {
            float a = initialValue.get(i);
            out.set(a + (targetValue.get(i) - a) * eased, i);
        }
        return out;
    }

    /** Velocity by a 1 ms finite difference of the value, per second. */
    @Override
    public FloatVector valueAfter(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        long t = Math.max(1_000_000L, Math.min(playTimeNanos, getDuration(initialValue, targetValue, initialVelocity)));
        FloatVector before = valueBefore(t - 1_000_000L, initialValue, targetValue, initialVelocity);
        FloatVector now = valueBefore(t, initialValue, targetValue, initialVelocity);
        FloatVector out = initialValue.newVector();
        for (int i = 0; i < out.size(); i++) {
            out.set((now.get(i) - before.get(i)) * 1000.0F, i);
        }
        return out;
    }
}
