package unnamed;

/**
 * The platform fling curve (the spline the Android scroller uses): from a start velocity in px/s
 * it gives how far the fling goes, how long it takes, and where it is at a time. Density scales
 * the physical deceleration.
 */
public final class DecayAnimation {
    static final float INFLEXION = 0.35F;
    static final float FRICTION = 0.015F;
    static final double DECELERATION_RATE = Math.log(0.78) / Math.log(0.9);
    public final DensityConverter density;
    public final double physicalCoefficient;

    public DecayAnimation(DensityConverter density) {
        this.density = density;
        this.physicalCoefficient = 9.80665 * 39.37 * 160.0 * density.getDensity() * 0.84;
    }

    double splineDeceleration(float velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (FRICTION * physicalCoefficient));
    }

    /** Duration of a fling from velocity, in milliseconds. */
    public long durationMillis(float velocity) {
        if (velocity == 0.0F) {
            return 0L;
        }
        return (long) (1000.0 * Math.exp(splineDeceleration(velocity) / (DECELERATION_RATE - 1.0)));
    }

    /** Signed distance a fling from velocity travels, in px. */
    public float distance(float velocity) {
        if (velocity == 0.0F) {
            return 0.0F;
        }
        double l = splineDeceleration(velocity);
        double d = FRICTION * physicalCoefficient * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * l);
        return (float) (Math.signum(velocity) * d);
    }

    /** Offset from the start at playTimeMillis. */
    public float offsetAt(long playTimeMillis, float velocity) {
        long duration = durationMillis(velocity);
        if (duration <= 0L) {
            return 0.0F;
        }
        float p = Math.min(1.0F, playTimeMillis / (float) duration);
        return distance(velocity) * fraction(p);
    }

    /** Velocity in px/s at playTimeMillis. */
    public float velocityAt(long playTimeMillis, float velocity) {
        long duration = durationMillis(velocity);
        if (duration <= 0L || playTimeMillis >= duration) {
            return 0.0F;
        }
        float p = playTimeMillis / (float) duration;
        return distance(velocity) * slope(p) * 1000.0F / duration;
    }

    /** Travelled share of the distance at time share p, read off the spline table: eases out to 1. */
    static float fraction(float p) {
        return CubicBezierEasing.createEasing(p).value;
    }

    /** The spline's slope at time share p (share of the distance per share of the time). */
    static float slope(float p) {
        return CubicBezierEasing.createEasing(p).slope;
    }
}
