package unnamed;

/** Repeats a tween forever; each iteration restarts or runs back, by the repeat mode. */
public final class RepeatableSpec {
    public final TweenSpec animation;
    public final RepeatMode repeatMode;

    public RepeatableSpec(TweenSpec animation, RepeatMode repeatMode) {
        this.animation = animation;
        this.repeatMode = repeatMode;
    }

    /** The value at playTimeMillis between start and end. */
    public float valueAt(long playTimeMillis, float start, float end) {
        long period = Math.max(1L, animation.totalMillis());
        long iteration = playTimeMillis / period;
        long inIteration = playTimeMillis - iteration * period;
        if (repeatMode == RepeatMode.Reverse && (iteration & 1L) == 1L) {
            return animation.valueAt(inIteration, end, start);
        }
        return animation.valueAt(inIteration, start, end);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RepeatableSpec && ((RepeatableSpec) other).animation.equals(animation)
                && ((RepeatableSpec) other).repeatMode == repeatMode;
    }

    @Override
    public int hashCode() {
        return animation.hashCode() * 31 + repeatMode.hashCode();
    }
}
