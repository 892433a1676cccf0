package unnamed;

import java.util.List;

/**
 * The measure policy of a column: unweighted children are measured one after another with the
 * column's maximum width and the height left, then the height still free is shared among weighted
 * children (SizeParentData); the vertical arrangement gives their y positions, and the horizontal
 * alignment places each within the column's width.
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
        int maxHeight = ConstraintMath.maxHeight(constraints);
        int width = 0;
        int used = 0;
        float spacing = verticalArrangement instanceof VerticalArrangement ? ((VerticalArrangement) verticalArrangement).spacing() : 0f;
        int gap = scope.roundToPx(spacing);
        int totalGaps = count > 1 ? gap * (count - 1) : 0;
        float totalWeight = 0.0F;
        int weighted = 0;
        for (int i = 0; i < count; i++) {
            Measurable child = (Measurable) measurables.get(i);
            float weight = SizeParentData.weightOf(child.getParentData());
            if (weight > 0.0F) {
                totalWeight += weight;
                weighted++;
                continue;
            }
            int left = maxHeight == ConstraintMath.Infinity ? ConstraintMath.Infinity : Math.max(0, maxHeight - used - totalGaps);
            placeables[i] = child.measure(ConstraintMath.create(0, maxWidth, 0, left));
            heights[i] = placeables[i].centerY;
            width = Math.max(width, placeables[i].centerX);
            used += heights[i];
        }
        if (weighted > 0) {
            int free = maxHeight == ConstraintMath.Infinity ? 0 : Math.max(0, maxHeight - used - totalGaps);
            int given = 0;
            int seen = 0;
            for (int i = 0; i < count; i++) {
                Measurable child = (Measurable) measurables.get(i);
                Object data = child.getParentData();
                float weight = SizeParentData.weightOf(data);
                if (weight <= 0.0F) {
                    continue;
                }
                seen++;
                // The last weighted child takes the rounding remainder.
                int share = Math.max(0, seen == weighted ? free - given : Math.round(free * (weight / totalWeight)));
                given += share;
                placeables[i] = child.measure(ConstraintMath.create(0, maxWidth, SizeParentData.fillOf(data) ? share : 0, share));
                heights[i] = placeables[i].centerY;
                width = Math.max(width, placeables[i].centerX);
                used += heights[i];
            }
        }
        used += totalGaps;
        final int columnWidth = ConstraintMath.constrainWidth(width, constraints);
        final int columnHeight = ConstraintMath.constrainHeight(used, constraints);
        final int[] positions = new int[count];
        if (verticalArrangement instanceof VerticalArrangement) {
            ((VerticalArrangement) verticalArrangement).arrangeVertical(columnHeight, scope, heights, positions);
        } else {
            Arrangements.arrangeSizes(columnHeight, heights, positions, false);
        }
        // Each child is placed at its y, across the width by its own alignment or the column's.
        return scope.layout(columnWidth, columnHeight, java.util.Collections.emptyMap(),
                new LambdaAdapter(columnWidth, 1, placeables, this, scope, positions));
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
