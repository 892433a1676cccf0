package unnamed;

import java.util.List;

/**
 * The measure policy of a column: children are measured one after another with the column's
 * maximum width and unbounded height, the vertical arrangement gives their y positions, and the
 * horizontal alignment places each within the column's width.
 */
public final class ColumnMeasurePolicy implements MeasurePolicy {
    public final Object verticalArrangement;
    public final Object horizontalAlignment;

    public ColumnMeasurePolicy(Object verticalArrangement, Object horizontalAlignment) {
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
    }

    @Override
    public MetricsSource measure(MeasureScope scope, List measurables, long constraints) {
        int count = measurables.size();
        SizedLayoutNode[] placeables = new SizedLayoutNode[count];
        int[] heights = new int[count];
        int maxWidth = ConstraintMath.maxWidth(constraints);
        long childConstraints = ConstraintMath.create(0, maxWidth, 0, ConstraintMath.Infinity);
        int width = 0;
        int used = 0;
        float spacing = verticalArrangement instanceof VerticalArrangement ? ((VerticalArrangement) verticalArrangement).spacing() : 0f;
        int gap = scope.roundToPx(spacing);
        for (int i = 0; i < count; i++) {
            placeables[i] = ((Measurable) measurables.get(i)).measure(childConstraints);
            heights[i] = placeables[i].centerY;
            width = Math.max(width, placeables[i].centerX);
            used += heights[i] + (i > 0 ? gap : 0);
        }
        final int columnWidth = ConstraintMath.constrainWidth(width, constraints);
        final int columnHeight = ConstraintMath.constrainHeight(used, constraints);
        final int[] positions = new int[count];
        if (verticalArrangement instanceof VerticalArrangement) {
            ((VerticalArrangement) verticalArrangement).arrangeVertical(columnHeight, scope, heights, positions);
        } else {
            Arrangements.arrangeSizes(columnHeight, heights, positions, false);
        }
        final LayoutDirection direction = scope.getLayoutDirection();
        return scope.layout(columnWidth, columnHeight, java.util.Collections.emptyMap(), (MeasureScope.Placement) placementScope -> {
            for (int i = 0; i < placeables.length; i++) {
                int x = (int) (BoxPolicy.align(horizontalAlignment, placeables[i].centerX, 0, columnWidth, 0, direction) >> 32);
                PlaceableNode.placeAtOffset(placementScope, placeables[i], x, positions[i]);
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColumnMeasurePolicy
                && java.util.Objects.equals(((ColumnMeasurePolicy) other).verticalArrangement, verticalArrangement)
                && java.util.Objects.equals(((ColumnMeasurePolicy) other).horizontalAlignment, horizontalAlignment);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(verticalArrangement) * 31 + java.util.Objects.hashCode(horizontalAlignment);
    }

    @Override
    public String toString() {
        return "ColumnMeasurePolicy(verticalArrangement=" + verticalArrangement + ", horizontalAlignment=" + horizontalAlignment + ")";
    }
}
