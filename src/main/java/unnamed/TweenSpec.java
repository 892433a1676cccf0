package unnamed;

/** An animation over durationMillis after delayMillis, shaped by an easing. */
public final class TweenSpec {
    public final int durationMillis;
    public final int delayMillis;
    public final Easing easing;

    public TweenSpec(int durationMillis, int delayMillis, Easing easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }

    /** The value at playTimeMillis between start and end. */
    public float valueAt(long playTimeMillis, float start, float end) {
        long t = Math.max(0L, playTimeMillis - delayMillis);
        float fraction = durationMillis <= 0 ? 1.0F : Math.min(1.0F, t / (float) durationMillis);
        float eased = easing.transform(fraction);
        return start + (end - start) * eased;
    }

    /** Total time of one run, delay included. */
    public long totalMillis() {
        return (long) delayMillis + durationMillis;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TweenSpec && ((TweenSpec) other).durationMillis == durationMillis
                && ((TweenSpec) other).delayMillis == delayMillis && ((TweenSpec) other).easing == easing;
    }

    @Override
    public int hashCode() {
        return (durationMillis * 31 + delayMillis) * 31 + System.identityHashCode(easing);
    }
}
