/*
 * Measure step that, on every pass, pushes its stored layout direction onto the host view and then
 * returns a 0 by 0 layout built with the empty alignment map and a PlacementLambda.
 */
package unnamed;

import java.util.List;

public final class LayoutDirectionMeasurePolicy implements MeasureBlock {
    public final HostView view;
    public final LayoutDirection layoutDirection;

    public LayoutDirectionMeasurePolicy(HostView hostView, LayoutDirection layoutDirection) {
        this.view = hostView;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public MetricsSource measure(MeasureScope scope, List list, long j) {
        this.view.setParentLayoutDirection(this.layoutDirection);
        PlacementLambda placement = new PlacementLambda(29, (byte) 0);
        return scope.layout(0, 0, Alignments.EMPTY, placement);
    }
}
