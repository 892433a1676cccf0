package unnamed;

/** The fade of an enter or exit transition: the alpha it starts from (or ends at) and its spec. */
public final class SpecData {
    public final float alpha;
    public final AnimationSpec lookup;

    public SpecData(float alpha, AnimationSpec lookup) {
        this.alpha = alpha;
        this.lookup = lookup;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SpecData && ((SpecData) other).alpha == alpha && java.util.Objects.equals(((SpecData) other).lookup, lookup);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(alpha) * 31 + java.util.Objects.hashCode(lookup);
    }
}
