/*
 * Modifier element whose node is an AlignmentNode fixed to LayoutConstants.horizontalCenterFixed.
 */
package unnamed;

public final class ModifierNodeFactory extends ModifierNodeElement {
    @Override
    public final ModifierNode create() {
        VerticalBias horizontalCenterFixed = LayoutConstants.horizontalCenterFixed;
        AlignmentNode horizontalCenterModifier = new AlignmentNode();
        horizontalCenterModifier.alignment = horizontalCenterFixed;
        return horizontalCenterModifier;
    }

    @Override
    public final void update(ModifierNode node) {
        AlignmentNode alignmentNode = (AlignmentNode)node;
        // Update sets the same constant again, so a reused node ends up the same as a fresh one.
        alignmentNode.alignment = LayoutConstants.horizontalCenterFixed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        ModifierNodeFactory other2 = other instanceof ModifierNodeFactory ? (ModifierNodeFactory) other : null;
        if (other2 == null) return false;
        VerticalBias a = LayoutConstants.horizontalCenterFixed;
        return a.equals(a);
    }

    @Override
    public final int hashCode() {
        // The hash is a constant, so all instances hash alike, which fits an element that has no
        // fields.
        return Float.hashCode(0.0f);
    }
}
