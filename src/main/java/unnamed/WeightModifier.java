package unnamed;

/**
 * Gives a child of a row or column a weight: the space left after the unweighted children is
 * shared among weighted ones in proportion; with fill the child takes all of its share.
 */
public final class WeightModifier extends ModifierNodeElement {
    public final float weight;
    public final boolean fill;

    public WeightModifier(float weight, boolean fill) {
        if (!(weight > 0.0F)) {
            throw new IllegalArgumentException("invalid weight " + weight + "; must be greater than zero");
        }
        this.weight = weight;
        this.fill = fill;
    }

    @Override
    public ModifierNode createNode() {
        SizeModifierNode node = new SizeModifierNode();
        node.sizeFraction = weight;
        node.enabled = fill;
        return node;
    }

    @Override
    public void updateNode(ModifierNode node) {
        ((SizeModifierNode) node).sizeFraction = weight;
        ((SizeModifierNode) node).enabled = fill;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WeightModifier && ((WeightModifier) other).weight == weight && ((WeightModifier) other).fill == fill;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(weight) * 31 + Boolean.hashCode(fill);
    }
}
