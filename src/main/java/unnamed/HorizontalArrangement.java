package unnamed;

/** Places children along a row: fills outPositions with each child's x, given their widths. */
public interface HorizontalArrangement {
    void arrangeHorizontal(MeasureScope scope, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions);

    /** The gap the arrangement puts between children, in dp. */
    default float spacing() {
        return 0f;
    }
}
