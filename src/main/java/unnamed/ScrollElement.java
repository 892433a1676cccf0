package unnamed;

/**
 * The vertical scroll modifier: the content is measured without a height limit, the node takes
 * the height it is given, and the content is shifted up by the scroll offset. The state learns the
 * largest offset from the measure.
 */
public final class ScrollElement extends ModifierNodeElement {
    public final ScrollPosition state;

    public ScrollElement(ScrollPosition state) {
        this.state = state;
    }

    @Override
    public ModifierNode create() {
        return new Node(state);
    }

    @Override
    public void update(ModifierNode node) {
        ((Node) node).state = state;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScrollElement && ((ScrollElement) other).state == state;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(state);
    }

    /** The layout node of the modifier. */
    public static final class Node extends ModifierNode implements LayoutModifier {
        public ScrollPosition state;

        public Node(ScrollPosition state) {
            this.state = state;
        }

        @Override
        public MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
            long childConstraints = ConstraintMath.create(ConstraintMath.minWidth(constraints), ConstraintMath.maxWidth(constraints), 0, ConstraintMath.Infinity);
            SizedLayoutNode placeable = measurable.measure(childConstraints);
            int width = ConstraintMath.constrainWidth(placeable.centerX, constraints);
            int height = ConstraintMath.constrainHeight(placeable.centerY, constraints);
            int max = Math.max(0, placeable.centerY - height);
            state.maxValue = max;
            state.viewportSize = height;
            if (state.getValue() > max) {
                state.scrollTo(max);
            }
            return scope.layout(width, height, java.util.Collections.emptyMap(), (MeasureScope.Placement) placementScope ->
                    PlaceableNode.placeAtOffset(placementScope, placeable, 0, -Math.min(state.getValue(), max)));
        }
    }
}
