package unnamed;

/** Shared empty values: empty key and value arrays for curve interpolation and the empty local map. */
public final class Defaults3 {
    public static final int[] EMPTY_TIMES = new int[0];
    public static final float[] EMPTY_VALUES = new float[0];
    /** The arc curves of a keyframe interpolator before any were built: none. */
    public static final ArcSpline EMPTY_CURVES = null;
    /** The composition locals of a composition that provides none. */
    public static final State DEFAULT_STATE = State.EMPTY;

    private Defaults3() {
    }
}
