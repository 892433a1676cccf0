/*
 * A BaseNode that holds one mutable float. assignFrom copies another FloatKeyframe's value into
 * this node, and copyAt clones the value under a new id.
 */
package unnamed;

public final class FloatKeyframe extends BaseNode {
    public float value;

    public FloatKeyframe(long id, float value) {
        super(id);
        this.value = value;
    }

    @Override
    public final void assignFrom(BaseNode keyframe) {
        // The cast rejects any BaseNode that is not a FloatKeyframe, and getClass rejects null,
        // before the value is copied.
        FloatKeyframe other = (FloatKeyframe) keyframe;
        other.getClass();
        this.value = other.value;
    }

    @Override
    public final BaseNode copyAt(long id) {
        return new FloatKeyframe(id, this.value);
    }
}
