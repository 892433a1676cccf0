package unnamed;

/** Window insets: the inset of each edge in pixels, left and right for a layout direction. */
public interface InsetsValue {
    int getLeft(DensityConverter density, LayoutDirection layoutDirection);

    int getTop(DensityConverter density);

    int getRight(DensityConverter density, LayoutDirection layoutDirection);

    int getBottom(DensityConverter density);
}
