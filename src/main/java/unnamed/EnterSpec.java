package unnamed;

/** How content appears in animated visibility: fades in, slides, grows or scales (see slideSpec). */
public final class EnterSpec {
    public final AnimationSpecWrapper slideSpec;

    public EnterSpec(AnimationSpecWrapper slideSpec) {
        this.slideSpec = slideSpec;
    }

    /** Both enter transitions at once. */
    public EnterSpec plus(EnterSpec other) {
        return new EnterSpec(slideSpec.plus(other.slideSpec));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EnterSpec && ((EnterSpec) other).slideSpec.equals(slideSpec);
    }

    @Override
    public int hashCode() {
        return slideSpec.hashCode();
    }
}
