package unnamed;

/**
 * An arrangement that puts a fixed gap (in dp) between children and aligns the packed group within
 * the available space with an alignment function of (size, layoutDirection) -> offset; a null
 * alignment packs from the start.
 */
public final class SpacedAlignedArrangement implements ArrangementProvider {
    public final float space;
    public final Object alignment;

    public SpacedAlignedArrangement(float space, Object alignment) {
        this.space = space;
        this.alignment = alignment;
    }

    @Override
    public float spacing() {
        return space;
    }

    @Override
    public void arrangeHorizontal(MeasureScope scope, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        arrange(scope, totalSize, sizes, layoutDirection, outPositions);
    }

    @Override
    public void arrangeVertical(int totalSize, MeasureScope scope, int[] sizes, int[] outPositions) {
        arrange(scope, totalSize, sizes, LayoutDirection.Ltr, outPositions);
    }

    private void arrange(MeasureScope scope, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        if (sizes.length == 0) {
            return;
        }
        int gap = scope.roundToPx(space);
        boolean reverse = layoutDirection == LayoutDirection.Rtl;
        int occupied = 0;
        int lastGap = 0;
        for (int n = 0; n < sizes.length; n++) {
            int i = reverse ? sizes.length - 1 - n : n;
            outPositions[i] = Math.min(occupied, totalSize - sizes[i]);
            lastGap = Math.min(gap, totalSize - outPositions[i] - sizes[i]);
            occupied = outPositions[i] + sizes[i] + lastGap;
        }
        occupied -= lastGap;
        if (alignment != null && occupied < totalSize) {
            Object shift = Composer.invokeLambda(alignment, totalSize - occupied, layoutDirection);
            int offset = shift instanceof Number ? ((Number) shift).intValue() : 0;
            for (int i = 0; i < outPositions.length; i++) {
                outPositions[i] += offset;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SpacedAlignedArrangement && ((SpacedAlignedArrangement) other).space == space
                && java.util.Objects.equals(((SpacedAlignedArrangement) other).alignment, alignment);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(space) * 31 + java.util.Objects.hashCode(alignment);
    }

    @Override
    public String toString() {
        return "Arrangement#spacedAligned(" + space + ".dp, " + alignment + ")";
    }
}
