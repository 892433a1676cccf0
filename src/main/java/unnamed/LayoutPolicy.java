package unnamed;

/**
 * The row/column part of a flow layout's measuring: how children are arranged along the main axis,
 * the constraints a child gets, the cross size of a measured child, and the final result once lines
 * are known.
 */
public interface LayoutPolicy {
    /** Fills outPositions with main-axis positions for the sizes. */
    void arrange(int mainAxisSize, MeasureScope scope, int[] sizes, int[] outPositions);

    /** Constraints for a child from main-axis bounds and the cross-axis maximum. */
    long createConstraints(int mainMin, int mainMax, int crossMax, boolean isHorizontal);

    /** The child's size across the main axis. */
    int minIntrinsicHeight(SizedLayoutNode placeable);

    /** The child's size along the main axis. */
    int minIntrinsicWidth(SizedLayoutNode placeable);

    /** The result that places the children of lines startIndex..endIndex. */
    MetricsSource measure(SizedLayoutNode[] placeables, MeasureScope scope, int[] mainAxisPositions, int mainAxisSize,
            int crossAxisSize, int[] crossAxisPositions, int currentLineIndex, int startIndex, int endIndex);
}
