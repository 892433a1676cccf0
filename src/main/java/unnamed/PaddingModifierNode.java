/*
 * Layout modifier that insets its child by paddingValues: it measures the child with the padding
 * taken out of the constraints, sizes itself as child plus padding, and places the child offset by
 * the left and top padding.
 */
package unnamed;

public final class PaddingModifierNode extends ModifierNode implements LayoutModifier {

    public PaddingValues paddingValues;

    @Override
    public final MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
        float startDp = this.paddingValues.calculateLeftPadding(scope.getLayoutDirection());
        float topDp = this.paddingValues.calculateTopPadding();
        float endDp = this.paddingValues.calculateRightPadding(scope.getLayoutDirection());
        float bottomDp = this.paddingValues.calculateBottomPadding();
        // Left and right are resolved for the current layout direction; any negative side fails
        // the precondition before measuring.
        boolean valid = DpUtils.compareValues(startDp, 0.0f) >= 0 &
                DpUtils.compareValues(topDp, 0.0f) >= 0 &
                DpUtils.compareValues(endDp, 0.0f) >= 0 &
                DpUtils.compareValues(bottomDp, 0.0f) >= 0;
        if (!valid) {
            Precondition.fail("Padding must be non-negative");
        }
        int left = scope.toPx(startDp);
        int horizontal = scope.toPx(endDp) + left;
        int top = scope.toPx(topDp);
        int vertical = scope.toPx(bottomDp) + top;
        long childConstraints = ConstraintMath.deflate(constraints, -horizontal, -vertical);
        SizedLayoutNode placeable = measurable.measure(childConstraints);
        // Example: 8dp on each side at 2px per dp gives horizontal 32px; a child of width 100
        // yields 132, which is then clamped to the incoming constraints.
        int measuredWidth = ConstraintMath.constrainWidth(placeable.centerX + horizontal, constraints);
        int measuredHeight = ConstraintMath.constrainHeight(placeable.centerY + vertical, constraints);
        PlacementBlock placement = new PlacementBlock(placeable, left, top, 1);
        return scope.layout(measuredWidth, measuredHeight, Layouts.EMPTY_LINES, placement);
    }
}
