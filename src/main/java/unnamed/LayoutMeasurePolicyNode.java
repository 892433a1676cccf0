package unnamed;

import java.util.List;

/**
 * The measure policy of a subcompose layout: each measure runs measureBlock(scope, constraints)
 * for the layout's slot state, whose slots the block composes and measures; tag names the
 * policy for debugging.
 */
public final class LayoutMeasurePolicyNode implements MeasurePolicy {
    public final Owner2 state;
    public final BiActionHandler measureBlock;
    public final String tag;

    public LayoutMeasurePolicyNode(Owner2 state, BiActionHandler measureBlock, String tag) {
        this.state = state;
        this.measureBlock = measureBlock;
        this.tag = tag;
    }

    @Override
    public MetricsSource measure(MeasureScope scope, List measurables, long constraints) {
        // The block sees the layout's scope with subcompose and the constraints as PackedConstraints;
        // slots it composes are numbered from 0, and those not composed this pass are disposed
        // after placement.
        state.currentIndex = 0;
        LayoutResult result = (LayoutResult) measureBlock.invoke(state.scope(scope), new PackedConstraints(constraints));
        return new MetricsSourceWrapper(result, state, state.currentIndex, result, 1);
    }

    @Override
    public String toString() {
        return "MeasurePolicy(" + tag + ")";
    }
}
