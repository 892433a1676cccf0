/*
 * Flow layout policy that keeps arrangement, alignment, spacing and overflow settings and answers
 * layout calls with them. Its static measureLines walks the item list in order and feeds each
 * item's sizes and the space left to a FlowLineMeasurer, which decides where lines end; the method
 * adds up the thickness of the lines as it goes. arrange hands positions to the horizontal
 * arrangement, and measure passes placement to an ItemPositionWriter through the scope's layout
 * call. equals, hashCode and toString cover all six fields plus a fixed horizontal orientation and
 * unlimited item and line counts.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class FlowMeasurePolicy implements LayoutPolicy {

    /**
     * The constructor sets each of these once, and all six take part in equals, hashCode and
     * toString.
     */
    public final HorizontalArrangement horizontalArrangement;
    public final VerticalArrangement verticalArrangement;
    public final float mainAxisSpacing;
    public final CrossAxisAlignment crossAxisAlignment;
    public final float crossAxisArrangementSpacing;
    public final FlowOverflow overflow;

    public FlowMeasurePolicy(HorizontalArrangement horizontalArrangement, VerticalArrangement verticalArrangement, float mainAxisSpacing, CrossAxisAlignment crossAxisAlignment, float crossAxisArrangementSpacing, FlowOverflow overflow) {
        this.horizontalArrangement = horizontalArrangement;
        this.verticalArrangement = verticalArrangement;
        this.mainAxisSpacing = mainAxisSpacing;
        this.crossAxisAlignment = crossAxisAlignment;
        this.crossAxisArrangementSpacing = crossAxisArrangementSpacing;
        this.overflow = overflow;
    }

    // Breaks the items into lines and returns the summed cross size of those lines.
    public static int measureLines(List<Holder> columnPlaceables, int maxHeight, int latestSpacingVertical, int latestSpacingHorizontal, FlowOverflow overflow) {
        // Stays (0, 0) when the list is empty or the first item already ends the flow, so the
        // method returns 0 in both cases.
        long result = IntPair.pack(0, 0);
        if (!columnPlaceables.isEmpty()) {
            // Height is capped at maxHeight and width is unbounded; the measurer receives these
            // constraints together with both spacings.
            long constraints = ConstraintMath.create(0, maxHeight, 0, Integer.MAX_VALUE);
            FlowLineMeasurer flowLineMeasurer = new FlowLineMeasurer(overflow, constraints, latestSpacingVertical, latestSpacingHorizontal);
            Holder holder = (Holder) ListExtensions.getOrNull(0, columnPlaceables);
            // mainDim is the item's size for maxHeight and crossDim is derived from it; below,
            // crossDim is taken out of the remaining height while mainDim widens the current line.
            int mainDim = holder != null ? holder.mainDim(maxHeight) : 0;
            int crossDim = holder != null ? holder.crossDim(mainDim) : 0;
            boolean hasMore = columnPlaceables.size() > 1;
            long firstRemaining = IntPair.pack(maxHeight, Integer.MAX_VALUE);
            IntPair firstSize = holder == null ? null : new IntPair(IntPair.pack(crossDim, mainDim));
            int linesCrossSize = 0;
            // The first item is offered alone at index 0 with the full maxHeight; if the measurer
            // already reports a line end, the loop never runs.
            if (!flowLineMeasurer.measureItem(hasMore, 0, firstRemaining, firstSize, 0, 0, 0, false, false).isLineEnd) {
                int size = columnPlaceables.size();
                int remaining = maxHeight;
                int lineIndex = 0;
                int lineCrossSize = 0;
                int index = 0;
                int lastIndex = 0;
                int lineStart = 0;
                while (index < size) {
                    // Charges the current item against the line's remaining height; for example
                    // maxHeight 100 and an item with crossDim 40 leave 60.
                    remaining -= crossDim;
                    int next = index + 1;
                    lineCrossSize = Math.max(lineCrossSize, mainDim);
                    Holder nextHolder = (Holder) ListExtensions.getOrNull(next, columnPlaceables);
                    mainDim = nextHolder != null ? nextHolder.mainDim(maxHeight) : 0;
                    // The next item's crossDim includes the vertical spacing before it, so with
                    // spacing 10 an item of 30 asks for 40 out of that remaining 60.
                    crossDim = nextHolder != null ? nextHolder.crossDim(mainDim) + latestSpacingVertical : 0;
                    // True when an item exists after the next one, as hasMore is for the first
                    // call.
                    boolean hasNext = index + 2 < columnPlaceables.size();
                    index = next;
                    int itemsInLine = index - lineStart;
                    long remainingSize = IntPair.pack(remaining, Integer.MAX_VALUE);
                    IntPair nextSize = nextHolder == null ? null : new IntPair(IntPair.pack(crossDim, mainDim));
                    WrapInfo wrapInfo = flowLineMeasurer.measureItem(hasNext, itemsInLine, remainingSize, nextSize, lineIndex, linesCrossSize, lineCrossSize, false, false);
                    if (wrapInfo.isLastInLine) {
                        linesCrossSize = lineCrossSize + latestSpacingHorizontal + linesCrossSize;
                        flowLineMeasurer.onLineEnd(wrapInfo, nextHolder != null, lineIndex, linesCrossSize, remaining, itemsInLine);
                        // The next item opens a new line, so the spacing added to it above is
                        // taken off again.
                        crossDim -= latestSpacingVertical;
                        lineIndex++;
                        // isLineEnd stops the flow entirely; otherwise the remaining height, the
                        // line start and the line thickness reset for the new line.
                        if (wrapInfo.isLineEnd) {
                            lastIndex = index;
                            break;
                        }
                        remaining = maxHeight;
                        lineStart = index;
                        lineCrossSize = 0;
                    }
                    lastIndex = index;
                }
                // Drops the one trailing horizontal spacing, so the 60 from the example becomes
                // 55; it is packed beside the index where measuring stopped.
                result = IntPair.pack(linesCrossSize - latestSpacingHorizontal, lastIndex);
            } else {
                Objects.requireNonNull(overflow);
            }
        }
        // Only the upper 32 bits of the packed pair are returned.
        return (int) (result >> 32);
    }

    @Override
    public void arrange(int mainAxisSize, MeasureScope measureScope, int[] sizes, int[] outPositions) {
        // Positions come from the horizontal arrangement alone, in the scope's layout direction;
        // verticalArrangement is not used here.
        this.horizontalArrangement.arrangeHorizontal(measureScope, mainAxisSize, sizes, measureScope.getLayoutDirection(), outPositions);
    }

    @Override
    public long createConstraints(int mainMin, int mainMax, int crossMax, boolean isHorizontal) {
        LayoutOrientation orientation = LayoutOrientation.Horizontal;
        if (!isHorizontal) {
            // The vertical case uses plain create and the horizontal case createChecked, both with
            // a cross minimum of zero.
            return ConstraintMath.create(mainMin, mainMax, 0, crossMax);
        }
        return ConstraintMath.createChecked(mainMin, mainMax, 0, crossMax);
    }

    @Override
    public int minIntrinsicHeight(SizedLayoutNode p) {
        // Both intrinsic sizes report the node's already measured size rather than computing a
        // minimum.
        return p.getHeight();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FlowMeasurePolicy) {
                FlowMeasurePolicy policy = (FlowMeasurePolicy) obj;
                // Spacings are compared with Dp.isSame and the overflow with ObjectUtils.areEqual;
                // the arrangements and the alignment are called directly, so they must not be null
                // here.
                if (this.horizontalArrangement.equals(policy.horizontalArrangement) && this.verticalArrangement.equals(policy.verticalArrangement) && Dp.isSame(this.mainAxisSpacing, policy.mainAxisSpacing) && this.crossAxisAlignment.equals(policy.crossAxisAlignment) && Dp.isSame(this.crossAxisArrangementSpacing, policy.crossAxisArrangementSpacing) && ObjectUtils.areEqual(this.overflow, policy.overflow)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int minIntrinsicWidth(SizedLayoutNode p) {
        return p.getWidth();
    }

    @Override
    public int hashCode() {
        // Mixes in true and two Integer.MAX_VALUE values, the same fixed orientation and unlimited
        // item and line counts that toString prints.
        int result = Boolean.hashCode(true) * 31;
        result = (this.horizontalArrangement.hashCode() + result) * 31;
        result = (this.verticalArrangement.hashCode() + result) * 31;
        result = CommonUtils.combineFloatHash(this.mainAxisSpacing, result, 31);
        result = (this.crossAxisAlignment.hashCode() + result) * 31;
        result = CommonUtils.combineIntHash(Integer.MAX_VALUE, CommonUtils.combineIntHash(Integer.MAX_VALUE, CommonUtils.combineFloatHash(this.crossAxisArrangementSpacing, result, 31), 31), 31);
        return this.overflow.hashCode() + result;
    }

    @Override
    public MetricsSource measure(SizedLayoutNode[] placeables, MeasureScope measureScope, int[] outPosition, int maxWidth, int maxHeight, int[] crossAxisPositions, int currentLineIndex, int startIndex, int endIndex) {
        // The writer gets a fixed Ltr direction, this policy, the index range and the output
        // arrays, and measureScope.layout then reports a maxWidth by maxHeight result using
        // Alignments.DEFAULT.
        ItemPositionWriter writer = new ItemPositionWriter(crossAxisPositions, currentLineIndex, startIndex, endIndex, placeables, this, maxHeight, LayoutDirection.Ltr, outPosition);
        return measureScope.layout(maxWidth, maxHeight, Alignments.DEFAULT, writer);
    }

    @Override
    public String toString() {
        return "FlowMeasurePolicy(isHorizontal=true, horizontalArrangement=" + this.horizontalArrangement + ", verticalArrangement=" + this.verticalArrangement + ", mainAxisSpacing=" + Dp.describe(this.mainAxisSpacing) + ", crossAxisAlignment=" + this.crossAxisAlignment + ", crossAxisArrangementSpacing=" + Dp.describe(this.crossAxisArrangementSpacing) + ", maxItemsInMainAxis=" + Integer.MAX_VALUE + ", maxLines=" + Integer.MAX_VALUE + ", overflow=" + this.overflow + ")";
    }
}
