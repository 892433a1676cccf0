package unnamed;

/**
 * A cubic Bézier easing from (0, 0) to (1, 1) with control points (x1, 0) and (x2, 1), as the
 * standard motion curves use: the time fraction is solved for on the x curve, the y curve gives
 * the value fraction.
 */
public final class StandardCurve implements Easing {
    public final float x1;
    public final float x2;

    public StandardCurve(float x1, float x2) {
        this.x1 = x1;
        this.x2 = x2;
    }

    static float bezier(float a, float b, float t) {
        float u = 1.0F - t;
        return 3.0F * u * u * t * a + 3.0F * u * t * t * b + t * t * t;
    }

    @Override
    public float transform(float fraction) {
        if (fraction <= 0.0F) {
            return 0.0F;
        }
        if (fraction >= 1.0F) {
            return 1.0F;
        }
        float lo = 0.0F;
        float hi = 1.0F;
        float t = fraction;
        for (int i = 0; i < 40; i++) {
            t = (lo + hi) / 2.0F;
            float x = bezier(x1, x2, t);
            if (Math.abs(x - fraction) < 1e-5F) {
                break;
            }
            if (x < fraction) {
                lo = t;
            } else {
                hi = t;
            }
        }
        return bezier(0.0F, 1.0F, t);
    }
}
