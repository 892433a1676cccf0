/*
 * Modifier element that carries eight parameters into an OrientedDirectionNode. create builds a
 * fresh node from them, and update pushes the same values into an existing node through
 * updateParams. equals and hashCode cover all eight parameters.
 */
package unnamed;

final class SurfaceNodeElement extends ModifierNodeElement {
    public final ValueSpec style;
    public final Orientation shape;
    public final boolean clip;
    public final FlingBehavior alignment;
    public final EventChannel transition;
    public final TargetScope brush;
    public final boolean enabled;
    public final EffectSpec border;

    public SurfaceNodeElement(TargetScope brush, FlingBehavior alignment, EventChannel transition, Orientation shape, EffectSpec border, ValueSpec style, boolean clip, boolean enabled) {
        this.style = style;
        this.shape = shape;
        this.clip = clip;
        this.alignment = alignment;
        this.transition = transition;
        this.brush = brush;
        this.enabled = enabled;
        this.border = border;
    }

    @Override
    public final ModifierNode create() {
        OrientedDirectionNode node = new OrientedDirectionNode();
        node.options = this.style;
        node.orientation = this.shape;
        // Field names differ between element and node, for example clip feeds flipped and enabled
        // feeds useAltSpec; keep this mapping consistent with updateParams.
        node.flipped = this.clip;
        node.density = this.alignment;
        node.measurer = this.transition;
        node.scope = this.brush;
        node.useAltSpec = this.enabled;
        node.primarySpec = this.border;
        return node;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        OrientedDirectionNode node = (OrientedDirectionNode) modifierNode;
        EventChannel eventChannel = this.transition;
        // enabled is passed before clip here, the reverse of the constructor's order.
        node.updateParams(this.brush, this.alignment, eventChannel, this.shape, this.border, this.style, this.enabled, this.clip);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SurfaceNodeElement.class != obj.getClass()) {
            return false;
        }
        SurfaceNodeElement other = (SurfaceNodeElement) obj;
        return ObjectUtils.areEqual(this.style, other.style) && this.shape == other.shape && this.clip == other.clip && ObjectUtils.areEqual(this.alignment, other.alignment) && ObjectUtils.areEqual(this.transition, other.transition) && ObjectUtils.areEqual(this.brush, other.brush) && this.enabled == other.enabled && ObjectUtils.areEqual(this.border, other.border);
    }

    @Override
    public final int hashCode() {
        int styleHash = this.style.hashCode() * 31;
        // A constant false is mixed in after clip, so the hash order is style, shape, clip, false,
        // alignment, transition, brush, enabled, border.
        int flagsHash = Format.mixBoolean(Format.mixBoolean((this.shape.hashCode() + styleHash) * 31, 31, this.clip), 31, false);
        FlingBehavior alignment = this.alignment;
        // alignment, transition, brush and border may be null and then hash as 0; style and shape
        // are dereferenced directly.
        int alignmentHash = (flagsHash + (alignment != null ? alignment.hashCode() : 0)) * 31;
        EventChannel transition = this.transition;
        int transitionHash = (alignmentHash + (transition != null ? transition.hashCode() : 0)) * 31;
        TargetScope brush = this.brush;
        int enabledHash = Format.mixBoolean((transitionHash + (brush != null ? brush.hashCode() : 0)) * 31, 31, this.enabled);
        EffectSpec border = this.border;
        return enabledHash + (border != null ? border.hashCode() : 0);
    }
}
