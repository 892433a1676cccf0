package unnamed;

/**
 * A graphics-layer block chosen by kind. Kind 15 scales the layer of a FixedSizeLayout by the
 * node's current size factor on both axes.
 */
public final class LayerLambda implements ConfigSource {
    public final int kind;
    public final Object owner;

    public LayerLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope) {
        LayerScope layer = (LayerScope) scope;
        if (kind == 15) {
            float scale = ((FixedSizeLayout) owner).sizeState.getFloatValue();
            layer.setScaleX(scale);
            layer.setScaleY(scale);
        }
        return Unit.INSTANCE;
    }
}
