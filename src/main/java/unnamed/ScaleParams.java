/*
 * Immutable value holding a scale factor, a packed transform origin and an animation spec, with
 * value equality and a readable toString.
 */
package unnamed;

public final class ScaleParams {
    public final float scale;
    public final long transformOrigin;
    public final AnimationSpec animationSpec;

    public ScaleParams(float scale, long transformOrigin, AnimationSpec animationSpec) {
        this.scale = scale;
        this.transformOrigin = transformOrigin;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScaleParams)) return false;
        ScaleParams other = (ScaleParams) o;
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
        if (Float.compare(this.scale, other.scale) != 0) return false;
        if (!TransformOriginValue.isEqual(this.transformOrigin, other.transformOrigin)) return false;
        return ObjectUtils.areEqual(this.animationSpec, other.animationSpec);
    }

    @Override
    public final int hashCode() {
        int h = Float.hashCode(this.scale) * 31;
        int i = TransformOriginValue.baseHash;
        // The scale hash times 31 is folded with the origin by mixLong, then the spec hash is
        // added; the spec is dereferenced directly here.
        return this.animationSpec.hashCode() + Format.mixLong(this.transformOrigin, h, 31);
    }

    @Override
    public final String toString() {
        // The packed origin is formatted by TransformOriginValue rather than printed as a raw
        // long.
        String origin = TransformOriginValue.format(this.transformOrigin);
        return "Scale(scale=" + this.scale + ", transformOrigin=" + origin + ", animationSpec=" + this.animationSpec + ")";
    }
}
