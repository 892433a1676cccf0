package unnamed;

import java.util.List;

/**
 * The measure policy of a row: unweighted children are measured first with the row's height and
 * the width left, then the width still free is shared among weighted children (SizeParentData);
 * the horizontal arrangement gives their x positions and the vertical alignment places each
 * within the row's height.
 */
public final class RowMeasurePolicy implements MeasurePolicy {
    public final Object horizontalArrangement;
    public final Object verticalAlignment;

    public RowMeasurePolicy(Object horizontalArrangement, Object verticalAlignment) {
        this.horizontalArrangement = horizontalArrangement;
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public MetricsSource measure(MeasureScope scope, List measurables, long constraints) {
        int count = measurables.size();
        SizedLayoutNode[] placeables = new SizedLayoutNode[count];
        int[] widths = new int[count];
        int maxWidth = ConstraintMath.maxWidth(constraints);
        int maxHeight = ConstraintMath.maxHeight(constraints);
        float spacing = horizontalArrangement instanceof HorizontalArrangement ? ((HorizontalArrangement) horizontalArrangement).spacing() : 0f;
        int gap = scope.roundToPx(spacing);
        int totalGaps = count > 1 ? gap * (count - 1) : 0;
        float totalWeight = 0.0F;
        int weighted = 0;
        int used = 0;
        int height = 0;
        for (int i = 0; i < count; i++) {
            Measurable child = (Measurable) measurables.get(i);
            float weight = SizeParentData.weightOf(child.getParentData());
            if (weight > 0.0F) {
                totalWeight += weight;
                weighted++;
                continue;
            }
            int left = maxWidth == ConstraintMath.Infinity ? ConstraintMath.Infinity : Math.max(0, maxWidth - used - totalGaps);
            placeables[i] = child.measure(ConstraintMath.create(0, left, 0, maxHeight));
            widths[i] = placeables[i].centerX;
            used += widths[i];
            height = Math.max(height, placeables[i].centerY);
        }
        if (weighted > 0) {
            int free = maxWidth == ConstraintMath.Infinity ? 0 : Math.max(0, maxWidth - used - totalGaps);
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
                int share = seen == weighted ? free - given : Math.round(free * (weight / totalWeight));
                share = Math.max(0, share);
                given += share;
                placeables[i] = child.measure(ConstraintMath.create(SizeParentData.fillOf(data) ? share : 0, share, 0, maxHeight));
                widths[i] = placeables[i].centerX;
                used += widths[i];
                height = Math.max(height, placeables[i].centerY);
            }
        }
        final int rowWidth = ConstraintMath.constrainWidth(used + totalGaps, constraints);
        final int rowHeight = ConstraintMath.constrainHeight(height, constraints);
        final int[] positions = new int[count];
        final LayoutDirection direction = scope.getLayoutDirection();
        if (horizontalArrangement instanceof HorizontalArrangement) {
            ((HorizontalArrangement) horizontalArrangement).arrangeHorizontal(scope, rowWidth, widths, direction, positions);
        } else {
            Arrangements.arrangeSizes(rowWidth, widths, positions, direction == LayoutDirection.Rtl);
        }
        return scope.layout(rowWidth, rowHeight, java.util.Collections.emptyMap(), (MeasureScope.Placement) placementScope -> {
            for (int i = 0; i < placeables.length; i++) {
                int y = (int) BoxPolicy.align(verticalAlignment, 0, placeables[i].centerY, 0, rowHeight, direction);
                PlaceableNode.placeAtOffset(placementScope, placeables[i], positions[i], y);
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RowMeasurePolicy
                && java.util.Objects.equals(((RowMeasurePolicy) other).horizontalArrangement, horizontalArrangement)
                && java.util.Objects.equals(((RowMeasurePolicy) other).verticalAlignment, verticalAlignment);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(horizontalArrangement) * 31 + java.util.Objects.hashCode(verticalAlignment);
    }

    @Override
    public String toString() {
        return "RowMeasurePolicy(horizontalArrangement=" + horizontalArrangement + ", verticalAlignment=" + verticalAlignment + ")";
    }
}
