package unnamed;

import java.util.List;

/**
 * The measure policy of a layout with no content: it takes the smallest size the constraints
 * allow and places nothing.
 */
public final class EmptyPolicy implements MeasurePolicy {
    @Override
    public MetricsSource measure(MeasureScope scope, List measurables, long constraints) {
        return scope.layout(ConstraintMath.minWidth(constraints), ConstraintMath.minHeight(constraints),
                EmptyAlignmentLines.INSTANCE, (MeasureScope.Placement) placementScope -> { });
    }

    @Override
    public String toString() {
        return "EmptyMeasurePolicy";
    }
}
