package unnamed;

/**
 * Places a popup: from the anchor's bounds in the window, the window size, the layout direction and
 * the popup content size (sizes packed as two ints in a long), it returns the popup's packed position.
 */
public interface PositionProvider {
    long measure(IntBounds anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize);
}
