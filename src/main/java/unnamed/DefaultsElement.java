package unnamed;

/**
 * The element of a graphics layer with the default properties (alpha 1, rectangle shape) that
 * clips its content to the node's bounds (clipToBounds). It holds nothing, so all instances are
 * equal and an update leaves the node as it is.
 */
public final class DefaultsElement extends ModifierNodeElement {
    /** The layer block: the default layer, clipped. */
    static final ConfigSource CLIP_TO_BOUNDS = new ConfigSource() {
        @Override
        public Object invoke(Object scope) {
            ((LayerScope) scope).setClip(true);
            return Unit.INSTANCE;
        }
    };

    @Override
    public ModifierNode create() {
        return new LayerBlockNode(CLIP_TO_BOUNDS);
    }

    @Override
    public void update(ModifierNode node) {
        ((LayerBlockNode) node).layerBlock = CLIP_TO_BOUNDS;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DefaultsElement;
    }

    @Override
    public int hashCode() {
        return DefaultsElement.class.hashCode();
    }
}
