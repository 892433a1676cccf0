package unnamed;

import java.util.List;

/**
 * The measure policy of a box: every child is measured under the box's constraints (with the
 * minimum dropped unless propagateMinConstraints), the box takes the largest child size within
 * its constraints, and each child is placed by the alignment.
 */
public final class BoxPolicy implements MeasurePolicy {
    public final Object alignment;
    public final boolean propagateMinConstraints;

    public BoxPolicy(Object alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public MetricsSource measure(MeasureScope scope, List measurables, long constraints) {
        long childConstraints = propagateMinConstraints ? constraints
                : ConstraintMath.create(0, ConstraintMath.maxWidth(constraints), 0, ConstraintMath.maxHeight(constraints));
        int count = measurables.size();
        SizedLayoutNode[] placeables = new SizedLayoutNode[count];
        int width = ConstraintMath.minWidth(constraints);
        int height = ConstraintMath.minHeight(constraints);
        for (int i = 0; i < count; i++) {
            placeables[i] = ((Measurable) measurables.get(i)).measure(childConstraints);
            width = Math.max(width, placeables[i].centerX);
            height = Math.max(height, placeables[i].centerY);
        }
        final int boxWidth = ConstraintMath.constrainWidth(width, constraints);
        final int boxHeight = ConstraintMath.constrainHeight(height, constraints);
        // Each child is placed by its own alignment (a BiasAlignment as parent data) or the box's.
        Object placement = count == 1
                ? new LayoutBlockAction(placeables[0], (Measurable) measurables.get(0), scope, boxWidth, boxHeight, this)
                : new ChildPlacer(placeables, measurables, scope, new IntHolder(boxWidth), new IntHolder(boxHeight), this);
        return scope.layout(boxWidth, boxHeight, java.util.Collections.emptyMap(), placement);
    }

    /** The packed offset that aligns a child of the size within the space; unknown alignments place at the start. */
    public static long align(Object alignment, int width, int height, int spaceWidth, int spaceHeight, LayoutDirection direction) {
        if (alignment instanceof BiasAlignment) {
            return ((BiasAlignment) alignment).align(((long) width << 32) | (height & 0xFFFFFFFFL),
                    ((long) spaceWidth << 32) | (spaceHeight & 0xFFFFFFFFL), direction);
        }
        if (alignment instanceof HorizontalAlign) {
            return (long) ((HorizontalAlign) alignment).align(width, spaceWidth, direction) << 32;
        }
        return 0L;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BoxPolicy && java.util.Objects.equals(((BoxPolicy) other).alignment, alignment)
                && ((BoxPolicy) other).propagateMinConstraints == propagateMinConstraints;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(alignment) * 31 + Boolean.hashCode(propagateMinConstraints);
    }

    @Override
    public String toString() {
        return "BoxMeasurePolicy(alignment=" + alignment + ", propagateMinConstraints=" + propagateMinConstraints + ")";
    }
}
