/*
 * Places one run of measured items when applied to a placement scope. Each item from startIndex up
 * to, but not including, endIndex goes to its precomputed main-axis position and to a cross-axis
 * position given by its alignment.
 */
package unnamed;

public final class ItemPositionWriter implements Parser {
    public final int[] offsets;
    public final int offsetIndex;
    public final int startIndex;
    public final int endIndex;
    public final SizedLayoutNode[] items;
    public final FlowMeasurePolicy defaults;
    public final int spacing;
    public final int[] positions;

    public ItemPositionWriter(int[] iArr, int i, int i2, int i3, SizedLayoutNode[] sizedLayoutNodeArr, FlowMeasurePolicy lineMeasureDefaults, int i4, LayoutDirection layoutDirection, int[] iArr2) {
        this.offsets = iArr;
        this.offsetIndex = i;
        this.startIndex = i2;
        this.endIndex = i3;
        this.items = sizedLayoutNodeArr;
        this.defaults = lineMeasureDefaults;
        this.spacing = i4;
        this.positions = iArr2;
    }

    @Override
    public final Object apply(Object obj) {
        CrossAxisAlignment crossAxisAlignment;
        PlaceableNode placeableNode = (PlaceableNode) obj;
        int[] iArr = this.offsets;
        // Base cross-axis offset for this run; with no offsets array, every run starts at 0.
        int i = iArr != null ? iArr[this.offsetIndex] : 0;
        int i2 = this.startIndex;
        int i3 = this.startIndex;
        while (i3 < this.endIndex) {
            SizedLayoutNode sizedLayoutNode = this.items[i3];
            Object parentData = sizedLayoutNode.getParentData();
            LayoutParentData layoutParentData = parentData instanceof LayoutParentData ? (LayoutParentData) parentData : null;
            // An item's own LayoutParentData alignment wins; missing parent data or a missing
            // alignment falls back to the policy default.
            if (layoutParentData == null || (crossAxisAlignment = layoutParentData.arrangement) == null) {
                crossAxisAlignment = this.defaults.crossAxisAlignment;
            }
            int height = sizedLayoutNode.getHeight();
            int iArrange = crossAxisAlignment.strategy.arrange(height, this.spacing) + i;
            // positions is indexed from the start of the run, so it needs endIndex − startIndex
            // entries.
            PlaceableNode.placeAtOffset(placeableNode, sizedLayoutNode, this.positions[i3 - i2], iArrange);
            i3++;
        }
        return Unit.INSTANCE;
    }
}
