package unnamed;


/**
 * The node of a graphics-layer modifier given by a block: it measures its child unchanged and
 * places it in a layer whose properties layerBlock sets.
 */
public final class LayerBlockNode extends ModifierNode implements LayoutModifier {
    public ConfigSource layerBlock;

    public LayerBlockNode(ConfigSource layerBlock) {
        this.layerBlock = layerBlock;
    }

    @Override
    public MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
        SizedLayoutNode placeable = measurable.measure(constraints);
        ConfigSource block = layerBlock;
        return scope.layout(placeable.centerX, placeable.centerY, EmptyAlignmentLines.INSTANCE,
                (MeasureScope.Placement) placementScope -> PlaceableNode.placeWithOptionalLayer(placementScope, placeable, 0, 0, block, 4));
    }
}
