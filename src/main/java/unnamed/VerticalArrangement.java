package unnamed;

/** Places children down a column: fills outPositions with each child's y, given their heights. */
public interface VerticalArrangement {
    void arrangeVertical(int totalSize, MeasureScope scope, int[] sizes, int[] outPositions);

    /** The gap the arrangement puts between children, in dp. */
    default float spacing() {
        return 0f;
    }

    /** Same as arrangeVertical. */
    default void arrange(int totalSize, MeasureScope scope, int[] sizes, int[] outPositions) {
        arrangeVertical(totalSize, scope, sizes, outPositions);
    }
}
