package unnamed;

/**
 * Decides, item by item, where a flow layout breaks its lines. Sizes are packed (main axis in the
 * high 32 bits, cross axis in the low 32); the constraints bound the main axis (max width) and
 * the total cross size (max height).
 */
public final class FlowLineMeasurer {
    public final FlowOverflow overflow;
    public final long constraints;
    public final int mainAxisSpacing;
    public final int crossAxisSpacing;
    public int lineCount;
    public int lastLineItems;

    public FlowLineMeasurer(FlowOverflow overflow, long constraints, int mainAxisSpacing, int crossAxisSpacing) {
        this.overflow = overflow;
        this.constraints = constraints;
        this.mainAxisSpacing = mainAxisSpacing;
        this.crossAxisSpacing = crossAxisSpacing;
    }

    /**
     * Whether the current item ends its line (isLastInLine) and whether measuring stops there
     * (isLineEnd): a line breaks when the next item does not fit the main-axis space left, and
     * measuring stops after the last item or when the next line would not fit the cross axis.
     */
    public WrapInfo measureItem(boolean hasNext, int itemsInLine, long remaining, IntPair nextSize, int lineIndex,
            int totalCrossSize, int lineCrossSize, boolean wrappingRound, boolean ellipsisWrap) {
        int total = totalCrossSize + lineCrossSize;
        if (nextSize == null) {
            return new WrapInfo(true, true);
        }
        int nextMain = (int) (nextSize.packed >> 32);
        int nextCross = (int) nextSize.packed;
        int leftMain = (int) (remaining >> 32);
        int maxCross = ConstraintMath.maxHeight(constraints);
        if (itemsInLine != 0 && leftMain - nextMain < 0) {
            // The next item starts a new line; it must fit below the lines so far.
            int nextLineTotal = total + (lineIndex >= 0 ? crossAxisSpacing : 0) + nextCross;
            if (maxCross != Integer.MAX_VALUE && nextLineTotal > maxCross) {
                return new WrapInfo(true, true);
            }
            return new WrapInfo(true, false);
        }
        if (itemsInLine == 0 && maxCross != Integer.MAX_VALUE && total + nextCross > maxCross) {
            return new WrapInfo(true, true);
        }
        return new WrapInfo(false, false);
    }

    /** Notes a finished line. */
    public void onLineEnd(WrapInfo info, boolean hasNextItem, int lineIndex, int totalCrossSize, int leftOver, int itemsInLine) {
        lineCount = lineIndex + 1;
        lastLineItems = itemsInLine;
    }
}
