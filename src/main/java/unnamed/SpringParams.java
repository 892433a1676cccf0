package unnamed;

/**
 * A spring animation: a damped spring pulls the value to its target. dampingRatio 1 settles
 * without bouncing, lower bounces; stiffness sets how fast. The animation ends once the value is
 * within the visibility threshold (0.01 when none is given) and nearly still.
 */
public final class SpringParams implements AnimationSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public SpringParams(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    /** A spring without bounce, of medium stiffness, ending within visibilityThreshold. */
    public SpringParams(Object visibilityThreshold) {
        this(Springs.DAMPING_NO_BOUNCY, Springs.STIFFNESS_MEDIUM, visibilityThreshold);
    }

    @Override
    public VectorizedSpec vectorize(FunctionPair converter) {
        return new Vectorized(dampingRatio, stiffness, 0.01F);
    }

    /** Position and velocity of a spring from displacement x0 and velocity v0 after t seconds. */
    static float[] solve(float dampingRatio, float stiffness, float x0, float v0, double t) {
        double w = Math.sqrt(stiffness);
        double z = dampingRatio;
        double x;
        double v;
        if (z > 1.0) {
            double s = w * Math.sqrt(z * z - 1.0);
            double r1 = -z * w + s;
            double r2 = -z * w - s;
            double c2 = (r1 * x0 - v0) / (r1 - r2);
            double c1 = x0 - c2;
            x = c1 * Math.exp(r1 * t) + c2 * Math.exp(r2 * t);
            v = c1 * r1 * Math.exp(r1 * t) + c2 * r2 * Math.exp(r2 * t);
        } else if (z == 1.0) {
            double c1 = x0;
            double c2 = v0 + w * x0;
            double e = Math.exp(-w * t);
            x = (c1 + c2 * t) * e;
            v = (c2 - w * (c1 + c2 * t)) * e;
        } else {
            double wd = w * Math.sqrt(1.0 - z * z);
            double c1 = x0;
            double c2 = (v0 + z * w * x0) / wd;
            double e = Math.exp(-z * w * t);
            double cos = Math.cos(wd * t);
            double sin = Math.sin(wd * t);
            x = e * (c1 * cos + c2 * sin);
            v = e * ((-z * w) * (c1 * cos + c2 * sin) + (-c1 * wd * sin + c2 * wd * cos));
        }
        return new float[]{(float) x, (float) v};
    }

    /** The spring on vectors: every component springs to its own target. */
    public static final class Vectorized implements VectorizedSpec {
        public final float dampingRatio;
        public final float stiffness;
        public final float threshold;

        public Vectorized(float dampingRatio, float stiffness, float threshold) {
            this.dampingRatio = dampingRatio <= 0.0F ? 1.0F : dampingRatio;
            this.stiffness = stiffness <= 0.0F ? 1500.0F : stiffness;
            this.threshold = threshold;
        }

        @Override
        public boolean isFinite() {
            return true;
        }

        @Override
        public long getDuration(FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
            long longest = 0L;
            for (int i = 0; i < initialValue.size(); i++) {
                float x0 = initialValue.get(i) - targetValue.get(i);
                float v0 = initialVelocity.get(i);
                long step = 1_000_000L;
                long t = 0L;
                while (t < 60_000_000_000L) {
                    float[] s = solve(dampingRatio, stiffness, x0, v0, t / 1e9);
                    if (Math.abs(s[0]) < threshold && Math.abs(s[1]) < threshold * 10.0F) {
                        break;
                    }
                    t += step;
                }
                longest = Math.max(longest, t);
            }
            return longest;
        }

        @Override
        public FloatVector valueBefore(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
            FloatVector out = initialValue.newVector();
            for (int i = 0; i < out.size(); i++) {
                float[] s = solve(dampingRatio, stiffness, initialValue.get(i) - targetValue.get(i), initialVelocity.get(i), playTimeNanos / 1e9);
                out.set(targetValue.get(i) + s[0], i);
            }
            return out;
        }

        @Override
        public FloatVector valueAfter(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
            FloatVector out = initialValue.newVector();
            for (int i = 0; i < out.size(); i++) {
                float[] s = solve(dampingRatio, stiffness, initialValue.get(i) - targetValue.get(i), initialVelocity.get(i), playTimeNanos / 1e9);
                out.set(s[1], i);
            }
            return out;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SpringParams && ((SpringParams) other).dampingRatio == dampingRatio
                && ((SpringParams) other).stiffness == stiffness
                && java.util.Objects.equals(((SpringParams) other).visibilityThreshold, visibilityThreshold);
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(dampingRatio) * 31 + Float.hashCode(stiffness)) * 31 + java.util.Objects.hashCode(visibilityThreshold);
    }
}
