package unnamed;

/**
 * What a row, column or flow child tells its parent: its weight (a share of the remaining space,
 * 0 for none), whether it fills that share, and its own cross-axis alignment (also called
 * arrangement), or null to use the parent's.
 */
public final class LayoutParentData {
    public final float weight;
    public final boolean fill;
    public final CrossAxisAlignment crossAxisAlignment;
    public final CrossAxisAlignment arrangement;

    public LayoutParentData(float weight, boolean fill, CrossAxisAlignment crossAxisAlignment) {
        this.weight = weight;
        this.fill = fill;
        this.crossAxisAlignment = crossAxisAlignment;
        this.arrangement = crossAxisAlignment;
    }
}
