package unnamed;

/**
 * Aligns its content inside the space its parent offers (a child's align in a box): the content is
 * measured without the incoming minimum, the node takes the largest bounded size it may, and the
 * content is placed there by the alignment.
 */
public final class AlignElement extends ModifierNodeElement {
    public final BiasAlignment alignment;

    public AlignElement(BiasAlignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public ModifierNode create() {
        return new Node(this.alignment);
    }

    @Override
    public void update(ModifierNode node) {
        ((Node) node).alignment = this.alignment;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AlignElement && java.util.Objects.equals(((AlignElement) other).alignment, this.alignment);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.alignment);
    }

    /** The layout node that places the content by the alignment. */
    public static final class Node extends ModifierNode implements LayoutModifier {
        public BiasAlignment alignment;

        public Node(BiasAlignment alignment) {
            this.alignment = alignment;
        }

        @Override
        public MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
            int maxW = ConstraintMath.maxWidth(constraints);
            int maxH = ConstraintMath.maxHeight(constraints);
            SizedLayoutNode placeable = measurable.measure(ConstraintMath.create(0, maxW, 0, maxH));
            // An unbounded side takes the content's size.
            int width = maxW == Integer.MAX_VALUE ? ConstraintMath.constrainWidth(placeable.centerX, constraints) : maxW;
            int height = maxH == Integer.MAX_VALUE ? ConstraintMath.constrainHeight(placeable.centerY, constraints) : maxH;
            BiasAlignment align = this.alignment;
            LayoutDirection direction = scope.getLayoutDirection();
            return scope.layout(width, height, java.util.Collections.emptyMap(), (MeasureScope.Placement) placementScope -> {
                long offset = BoxPolicy.align(align, placeable.centerX, placeable.centerY, width, height, direction);
                PlaceableNode.placeAtOffset(placementScope, placeable, (int) (offset >> 32), (int) offset);
            });
        }
    }
}
