package unnamed;

/** Builds spring specs. */
public final class Springs {
    /** No bounce. */
    public static final float DAMPING_NO_BOUNCY = 1.0F;
    /** Medium stiffness. */
    public static final float STIFFNESS_MEDIUM = 1500.0F;

    private Springs() {
    }

    /**
     * A spring; defaults bit 1 means no bounce, bit 2 medium stiffness, bit 4 no visibility
     * threshold.
     */
    public static SpringParams spring(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults) {
        float damping = (defaults & 1) != 0 ? DAMPING_NO_BOUNCY : dampingRatio;
        float stiff = (defaults & 2) != 0 ? STIFFNESS_MEDIUM : stiffness;
        Object threshold = (defaults & 4) != 0 ? null : visibilityThreshold;
        return new SpringParams(damping, stiff, threshold);
    }
}
