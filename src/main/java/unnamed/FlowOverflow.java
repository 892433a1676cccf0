package unnamed;

/**
 * What a flow layout does with items that do not fit: kind 0 shows them (visible), kind 1 clips
 * them. minLinesToShowCollapse and minCrossAxisSizeToShowCollapse apply to collapsing kinds.
 */
public final class FlowOverflow {
    public static final FlowOverflow Visible = new FlowOverflow(0, 0, 0);
    public static final FlowOverflow Clip = new FlowOverflow(1, 0, 0);

    public final int kind;
    public final int minLinesToShowCollapse;
    public final int minCrossAxisSizeToShowCollapse;

    public FlowOverflow(int kind, int minLinesToShowCollapse, int minCrossAxisSizeToShowCollapse) {
        this.kind = kind;
        this.minLinesToShowCollapse = minLinesToShowCollapse;
        this.minCrossAxisSizeToShowCollapse = minCrossAxisSizeToShowCollapse;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FlowOverflow)) {
            return false;
        }
        FlowOverflow o = (FlowOverflow) other;
        return kind == o.kind && minLinesToShowCollapse == o.minLinesToShowCollapse
                && minCrossAxisSizeToShowCollapse == o.minCrossAxisSizeToShowCollapse;
    }

    @Override
    public int hashCode() {
        return (kind * 31 + minLinesToShowCollapse) * 31 + minCrossAxisSizeToShowCollapse;
    }

    @Override
    public String toString() {
        return "FlowLayoutOverflow(type=" + (kind == 0 ? "Visible" : "Clip") + ")";
    }
}
