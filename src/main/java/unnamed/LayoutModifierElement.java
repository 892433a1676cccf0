/*
 * A modifier element that builds a MagnifierNode from two Parser callbacks and a LayoutConstants.
 * On update it copies the new values into the existing node, recreates the node's magnifier when
 * one exists and the factory, view or density has changed, and always finishes with
 * updateMagnifier. Equality is by identity, while the hash mixes fixed constants with the three
 * fields.
 */
package unnamed;

import android.view.View;

public final class LayoutModifierElement extends ModifierNodeElement {
    public final Parser startSpec;
    public final Parser endSpec;
    public final LayoutConstants shape;

    public LayoutModifierElement(Parser parser, Parser parser2, LayoutConstants layoutConstants) {
        this.startSpec = parser;
        this.endSpec = parser2;
        this.shape = layoutConstants;
    }

    @Override
    public final ModifierNode create() {
        return new MagnifierNode(this.startSpec, this.endSpec, this.shape);
    }

    @Override
    public final void update(ModifierNode node) {
        MagnifierNode magnifierNode = (MagnifierNode)node;
        magnifierNode.getClass();
        // The previous factory, view and density are read before being overwritten, so the change
        // check below compares old values against new ones.
        LayoutConstants previousFactory = magnifierNode.platformFactory;
        View previousView = magnifierNode.anchorView;
        DensityConverter previousDensity = magnifierNode.density;
        magnifierNode.onSizeChange = this.startSpec;
        magnifierNode.onCenterChange = this.endSpec;
        LayoutConstants layoutConstants = magnifierNode.platformFactory = this.shape;
        View view = HookSupport.requireView(magnifierNode);
        DensityConverter density = SharedHelpers.getNodeCoordinator(magnifierNode).density;
        // Recreation is considered only when a magnifier already exists; otherwise updateMagnifier
        // alone runs.
        if (magnifierNode.magnifier != null) {
            AccessibilityKey positionKey = MagnifierSupport.positionKey;
            if (Float.isNaN(Float.NaN)) {
                Float.isNaN(Float.NaN);
            }
            // Recreate the magnifier when anything it was built from has changed.
            if (!Dp.isSame(Float.NaN, Float.NaN) || !Dp.isSame(Float.NaN, Float.NaN) || !layoutConstants.equals(previousFactory)
                    || !view.equals(previousView) || !ObjectUtils.areEqual(density, previousDensity)) {
                magnifierNode.createMagnifier();
            }
        }
        // Runs on every update, after any recreation, so the new callbacks take effect.
        magnifierNode.updateMagnifier();
    }

    @Override
    public final boolean equals(Object object) {
        // Identity only: two elements with equal specs and shape still compare unequal.
        return this == object;
    }

    @Override
    public final int hashCode() {
        int hash = Format.mixBooleanHash(CommonUtils.mixFloatHash(Float.NaN,
                CommonUtils.mixFloatHash(Float.NaN,
                Format.mixLongHash(9205357640488583168L, Format.mixBooleanHash(CommonUtils.mixFloatHash(Float.NaN, this.startSpec.hashCode() * 961, 31), 31, true), 31), 31), 31),
                31, true);
        int combined = (this.endSpec.hashCode() + hash) * 31;
        return this.shape.hashCode() + combined;
    }
}
