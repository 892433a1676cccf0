package unnamed;

/**
 * A tween of a float: the animation takes durationMillis (after delayMillis) and moves along an
 * easing curve (a Parser from Float fraction to Float eased fraction; null moves linearly).
 */
public final class MotionSpec {
    public final int durationMillis;
    public final int delayMillis;
    public final Parser easing;

    public MotionSpec(int durationMillis, int delayMillis, Parser easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }

    /** The whole animation, delay included, in nanoseconds. */
    public long durationNanos() {
        return (durationMillis + (long) delayMillis) * 1_000_000L;
    }

    /** The value playTimeNanos into an animation from start to end. */
    public float valueAt(float start, float end, long playTimeNanos) {
        long played = playTimeNanos / 1_000_000L - delayMillis;
        float fraction = durationMillis <= 0 ? 1.0F : Math.max(0.0F, Math.min(1.0F, (float) played / durationMillis));
        if (played < 0L) {
            fraction = 0.0F;
        }
        if (easing != null) {
            fraction = ((Number) easing.invoke(fraction)).floatValue();
        }
        return start + (end - start) * fraction;
    }
}
