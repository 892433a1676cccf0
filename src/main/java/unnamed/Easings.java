package unnamed;

/** The standard easings. */
public final class Easings {
    public static final Easing LINEAR = fraction -> fraction;
    public static final StandardCurve FAST_OUT_SLOW_IN = new StandardCurve(0.4F, 0.2F);
    public static final StandardCurve LINEAR_OUT_SLOW_IN = new StandardCurve(0.0F, 0.2F);
    public static final StandardCurve FAST_OUT_LINEAR_IN = new StandardCurve(0.4F, 1.0F);

    private Easings() {
    }
}
