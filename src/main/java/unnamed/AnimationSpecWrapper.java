package unnamed;

/**
 * What an enter or exit transition does: its fade, slide, size change and scale (each null when
 * unused), and whether the content is kept after it. Defaults bits: 1 fade, 2 slide, 4 size
 * change, 8 scale (left out), 16 hold, 32 and 64 unused.
 */
public final class AnimationSpecWrapper {
    public final SpecData spec;
    public final Object slide;
    public final Object changeSize;
    public final ScaleParams scaleSpec;
    public final boolean hold;

    public AnimationSpecWrapper(SpecData fade, Object slide, Object changeSize, ScaleParams scale, Object hold, int defaults) {
        this.spec = (defaults & 1) != 0 ? null : fade;
        this.slide = (defaults & 2) != 0 ? null : slide;
        this.changeSize = (defaults & 4) != 0 ? null : changeSize;
        this.scaleSpec = (defaults & 8) != 0 ? null : scale;
        this.hold = (defaults & 16) == 0 && Boolean.TRUE.equals(hold);
    }

    /** This transition combined with other: other's parts win where both have one. */
    public AnimationSpecWrapper plus(AnimationSpecWrapper other) {
        return new AnimationSpecWrapper(other.spec != null ? other.spec : spec, other.slide != null ? other.slide : slide,
                other.changeSize != null ? other.changeSize : changeSize, other.scaleSpec != null ? other.scaleSpec : scaleSpec,
                other.hold || hold, 0);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AnimationSpecWrapper)) {
            return false;
        }
        AnimationSpecWrapper o = (AnimationSpecWrapper) other;
        return java.util.Objects.equals(o.spec, spec) && java.util.Objects.equals(o.slide, slide)
                && java.util.Objects.equals(o.changeSize, changeSize) && java.util.Objects.equals(o.scaleSpec, scaleSpec) && o.hold == hold;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(spec, slide, changeSize, scaleSpec, hold);
    }
}
