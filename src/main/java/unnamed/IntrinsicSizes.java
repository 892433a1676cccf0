package unnamed;

/**
 * Window insets under the edge names some classes implement: minIntrinsicWidth is the bottom
 * inset, maxIntrinsicWidth the top, minIntrinsicHeight the right and maxIntrinsicHeight the left.
 */
public interface IntrinsicSizes extends InsetsValue {
    int minIntrinsicWidth(DensityConverter density);

    int maxIntrinsicWidth(DensityConverter density);

    int minIntrinsicHeight(DensityConverter density, LayoutDirection direction);

    int maxIntrinsicHeight(DensityConverter density, LayoutDirection direction);

    @Override
    default int getBottom(DensityConverter density) {
        return minIntrinsicWidth(density);
    }

    @Override
    default int getTop(DensityConverter density) {
        return maxIntrinsicWidth(density);
    }

    @Override
    default int getRight(DensityConverter density, LayoutDirection layoutDirection) {
        return minIntrinsicHeight(density, layoutDirection);
    }

    @Override
    default int getLeft(DensityConverter density, LayoutDirection layoutDirection) {
        return maxIntrinsicHeight(density, layoutDirection);
    }
}
