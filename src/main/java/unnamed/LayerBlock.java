package unnamed;

/**
 * A graphics-layer block: applied to a LayerScope, it sets the layer's properties. Kind 12 takes
 * them from a ShadowGraphicsLayerElement (3 dp elevation, its shape, clip and shadow colours).
 */
public final class LayerBlock implements ConfigSource {
    public final int kind;
    public final Object source;

    public LayerBlock(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke(Object scope) {
        LayerScope layer = (LayerScope) scope;
        if (kind == 12) {
            ShadowGraphicsLayerElement element = (ShadowGraphicsLayerElement) source;
            DensityConverter density = layer.getDensityConverter();
            layer.setShadowElevation(density == null ? 3.0f : density.dpToPx(3.0f));
            layer.setShape(element.shape);
            layer.setClip(element.clip);
            layer.setAmbientShadowColor(element.ambientColor);
            layer.setSpotShadowColor(element.spotColor);
        }
        return Unit.INSTANCE;
    }
}
