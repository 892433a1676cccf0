package unnamed;

/** Animation spec factories: tweens on a standard curve and springs. */
public final class Animations {
    private Animations() {
    }

    /** A tween of durationMillis along curve (defaults bit 2: the standard curve). */
    public static KeyedTransformer cubicToEasing(int durationMillis, StandardCurve curve, int defaults) {
        StandardCurve used = curve == null ? Easings.FAST_OUT_SLOW_IN : curve;
        return new KeyedTransformer(durationMillis, used::transform);
    }

    /** A spring (see Springs.spring). */
    public static SpringParams spring(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults) {
        return Springs.spring(dampingRatio, stiffness, visibilityThreshold, defaults);
    }

    /**
     * A not yet started coroutine running block with receiver that reports to completion
     * (createCoroutineUnintercepted, as the sequence builder starts it).
     */
    public static Continuation createLazy(Object receiver, Continuation completion, BiActionHandler block) {
        return CoroutineSupport.createContinuation(receiver, completion, block);
    }
}
