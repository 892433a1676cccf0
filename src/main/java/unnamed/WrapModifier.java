package unnamed;

/**
 * Wraps content along a direction: the content is measured without the incoming minimum on the
 * wrapped axes, the node keeps the incoming bounds, and the content is placed in it by the
 * alignment callback (invoke(free space, layout direction) gives the packed offset).
 */
public final class WrapModifier extends ModifierNodeElement {
    public final FillDirection direction;
    public final AlignmentLambda alignmentCallback;
    public final Object alignment;

    public WrapModifier(FillDirection direction, AlignmentLambda alignmentCallback, Object alignment) {
        this.direction = direction;
        this.alignmentCallback = alignmentCallback;
        this.alignment = alignment;
    }

    @Override
    public ModifierNode createNode() {
        return new Node(direction, alignmentCallback);
    }

    @Override
    public void updateNode(ModifierNode node) {
        ((Node) node).direction = direction;
        ((Node) node).alignmentCallback = alignmentCallback;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WrapModifier && ((WrapModifier) other).direction == direction
                && java.util.Objects.equals(((WrapModifier) other).alignment, alignment);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(direction) * 31 + java.util.Objects.hashCode(alignment);
    }

    /** The layout node of a wrap-content modifier. */
    public static final class Node extends ModifierNode implements LayoutModifier {
        public FillDirection direction;
        public AlignmentLambda alignmentCallback;

        public Node(FillDirection direction, AlignmentLambda alignmentCallback) {
            this.direction = direction;
            this.alignmentCallback = alignmentCallback;
        }

        @Override
        public MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
            boolean wrapsWidth = direction != FillDirection.Vertical;
            boolean wrapsHeight = direction != FillDirection.Horizontal;
            int minWidth = ConstraintMath.minWidth(constraints);
            int maxWidth = ConstraintMath.maxWidth(constraints);
            int minHeight = ConstraintMath.minHeight(constraints);
            int maxHeight = ConstraintMath.maxHeight(constraints);
            SizedLayoutNode placeable = measurable.measure(ConstraintMath.create(wrapsWidth ? 0 : minWidth, maxWidth,
                    wrapsHeight ? 0 : minHeight, maxHeight));
            int width = Math.max(minWidth, Math.min(placeable.centerX, maxWidth));
            int height = Math.max(minHeight, Math.min(placeable.centerY, maxHeight));
            final long free = ((long) (width - placeable.centerX) << 32) | ((height - placeable.centerY) & 0xFFFFFFFFL);
            final LayoutDirection layoutDirection = scope.getLayoutDirection();
            return scope.layout(width, height, java.util.Collections.emptyMap(), (MeasureScope.Placement) placementScope -> {
                long offset = ((Number) alignmentCallback.invoke(free, layoutDirection)).longValue();
                PlaceableNode.placeAtOffset(placementScope, placeable, (int) (offset >> 32), (int) offset);
            });
        }
    }
}
