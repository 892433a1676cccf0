package unnamed;

/**
 * Window insets: the inset of each edge in pixels, left and right for a layout direction. Some
 * implementations name the edges by intrinsic sizes instead (minIntrinsicWidth is the bottom,
 * maxIntrinsicWidth the top, minIntrinsicHeight the right, maxIntrinsicHeight the left); each
 * name defaults to the other, so an implementation gives one set of the two.
 */
public interface InsetsValue {
    default int getLeft(DensityConverter density, LayoutDirection layoutDirection) {
        return maxIntrinsicHeight(density, layoutDirection);
    }

    default int getTop(DensityConverter density) {
        return maxIntrinsicWidth(density);
    }

    default int getRight(DensityConverter density, LayoutDirection layoutDirection) {
        return minIntrinsicHeight(density, layoutDirection);
    }

    default int getBottom(DensityConverter density) {
        return minIntrinsicWidth(density);
    }

    default int minIntrinsicWidth(DensityConverter density) {
        return getBottom(density);
    }

    default int maxIntrinsicWidth(DensityConverter density) {
        return getTop(density);
    }

    default int minIntrinsicHeight(DensityConverter density, LayoutDirection direction) {
        return getRight(density, direction);
    }

    default int maxIntrinsicHeight(DensityConverter density, LayoutDirection direction) {
        return getLeft(density, direction);
    }
}
