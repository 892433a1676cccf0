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
        return (MetricsSource) measureBlock.invoke(scope, constraints);
    }

    @Override
    public String toString() {
        return "MeasurePolicy(" + tag + ")";
    }
}
