package unnamed;

/** A decay animation spec: animates a value from an initial velocity to rest along the fling curve. */
public final class DecaySpec {
    public final DecayAnimation animation;

    public DecaySpec(DecayAnimation animation) {
        this.animation = animation;
    }

    /** Where a value starting at initialValue with initialVelocity comes to rest. */
    public float targetValue(float initialValue, float initialVelocity) {
        return initialValue + animation.distance(initialVelocity);
    }

    public float valueAt(long playTimeMillis, float initialValue, float initialVelocity) {
        return initialValue + animation.offsetAt(playTimeMillis, initialVelocity);
    }

    public float velocityAt(long playTimeMillis, float initialVelocity) {
        return animation.velocityAt(playTimeMillis, initialVelocity);
    }

    public long durationMillis(float initialVelocity) {
        return animation.durationMillis(initialVelocity);
    }
}
