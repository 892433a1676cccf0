package unnamed;

/**
 * Fills the available width, height or both: the content is measured with its minimum raised to
 * the maximum of the incoming constraints along the filled axes (when that maximum is bounded).
 */
public final class FillModifier extends ModifierNodeElement {
    public final FillDirection direction;

    public FillModifier(FillDirection direction) {
        this.direction = direction;
    }

    private boolean fillsWidth() {
        String name = String.valueOf(direction);
        return name.contains("Horizontal") || name.contains("Both");
    }

    private boolean fillsHeight() {
        String name = String.valueOf(direction);
        return name.contains("Vertical") || name.contains("Both");
    }

    @Override
    public ModifierNode create() {
        return new Node(fillsWidth(), fillsHeight());
    }

    @Override
    public void update(ModifierNode node) {
        ((Node) node).width = fillsWidth();
        ((Node) node).height = fillsHeight();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FillModifier && java.util.Objects.equals(((FillModifier) other).direction, direction);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(direction);
    }

    /** The filling layout node. */
    public static final class Node extends ModifierNode implements LayoutModifier {
        public boolean width;
        public boolean height;

        public Node(boolean width, boolean height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
            int maxW = ConstraintMath.maxWidth(constraints);
            int maxH = ConstraintMath.maxHeight(constraints);
            int minW = width && maxW != ConstraintMath.Infinity ? maxW : ConstraintMath.minWidth(constraints);
            int minH = height && maxH != ConstraintMath.Infinity ? maxH : ConstraintMath.minHeight(constraints);
            SizedLayoutNode placeable = measurable.measure(ConstraintMath.create(minW, maxW, minH, maxH));
            return scope.layout(placeable.centerX, placeable.centerY, java.util.Collections.emptyMap(),
                    (MeasureScope.Placement) placementScope -> PlaceableNode.placeAtOffset(placementScope, placeable, 0, 0));
        }
    }
}
