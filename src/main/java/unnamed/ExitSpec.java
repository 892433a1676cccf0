package unnamed;

/** How content disappears in animated visibility: fades out, slides, shrinks or scales (see slideSpec). */
public final class ExitSpec {
    public final AnimationSpecWrapper slideSpec;

    public ExitSpec(AnimationSpecWrapper slideSpec) {
        this.slideSpec = slideSpec;
    }

    /** Both exit transitions at once. */
    public ExitSpec plus(ExitSpec other) {
        return new ExitSpec(slideSpec.plus(other.slideSpec));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExitSpec && ((ExitSpec) other).slideSpec.equals(slideSpec);
    }

    @Override
    public int hashCode() {
        return slideSpec.hashCode();
    }
}
