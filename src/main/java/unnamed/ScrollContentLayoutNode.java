package unnamed;

/**
 * The layout node of scrollable content: the content is measured without a limit along the scroll
 * axis, the node takes the size it is given, and the content is shifted back by the scroll
 * offset. The scroll state learns the largest offset and the viewport length from the measure.
 */
public final class ScrollContentLayoutNode extends ModifierNode implements LayoutModifier {
    /** The scroll state. */
    public ScrollPosition s;
    /** True for vertical scrolling, false for horizontal. */
    public boolean t;

    public ScrollContentLayoutNode() {
    }

    public ScrollContentLayoutNode(ScrollPosition state, boolean vertical) {
        this.s = state;
        this.t = vertical;
    }

    @Override
    public MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
        ScrollPosition state = s;
        boolean vertical = t;
        long childConstraints = vertical
                ? ConstraintMath.create(ConstraintMath.minWidth(constraints), ConstraintMath.maxWidth(constraints), 0, ConstraintMath.Infinity)
                : ConstraintMath.create(0, ConstraintMath.Infinity, ConstraintMath.minHeight(constraints), ConstraintMath.maxHeight(constraints));
        SizedLayoutNode placeable = measurable.measure(childConstraints);
        int width = ConstraintMath.constrainWidth(placeable.centerX, constraints);
        int height = ConstraintMath.constrainHeight(placeable.centerY, constraints);
        int max = vertical ? Math.max(0, placeable.centerY - height) : Math.max(0, placeable.centerX - width);
        state.maxValue = max;
        state.viewportSize = vertical ? height : width;
        if (state.getValue() > max) {
            state.scrollTo(max);
        }
        return scope.layout(width, height, java.util.Collections.emptyMap(), (MeasureScope.Placement) placementScope -> {
            int offset = -Math.min(state.getValue(), max);
            PlaceableNode.placeAtOffset(placementScope, placeable, vertical ? 0 : offset, vertical ? offset : 0);
        });
    }
}
