package unnamed;

public final class LayoutModifierImpl extends ModifierNode implements LayoutModifier {

    public ComposableLambda3 measureBlock;

    @Override
    public final MetricsSource measure(MeasureScope scope, Measurable source, long constraints) {
        // The packed constraints are wrapped for the block, which must return a MetricsSource.
        return (MetricsSource) measureBlock.invoke(scope, source, new PackedRect(constraints));
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ')';
    }
}
