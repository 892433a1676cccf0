package unnamed;

/** Shared presets: the tween factory and the anchor alignments of text selection handles. */
public final class UiPresets {
    /** A handle pointing left hangs from its top end. */
    public static final BiasAlignment ALIGN_FOR_LEFT = LayoutConstants.topEnd;
    /** A handle pointing right hangs from its top start. */
    public static final BiasAlignment ALIGN_FOR_RIGHT = LayoutConstants.topStart;

    private UiPresets() {
    }

    /**
     * A tween of durationMillis with the easing; defaults bit 1 means duration 300, bit 4 the
     * fast-out-slow-in easing. There is no delay.
     */
    public static TweenSpec tween(int durationMillis, Easing easing, int defaults) {
        int duration = (defaults & 1) != 0 ? 300 : durationMillis;
        Easing used = (defaults & 4) != 0 || easing == null ? Easings.FAST_OUT_SLOW_IN : easing;
        return new TweenSpec(duration, 0, used);
    }
}
