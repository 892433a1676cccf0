package unnamed;

/**
 * The receiver scope of a lazy list's items: the size of the list's viewport in px (maxWidth,
 * maxHeight; Integer.MAX_VALUE until the list has been measured), which lets an item fill a
 * fraction of the list's width or height.
 */
public final class LazyItemScope {
    public ParcelableMutableIntState maxWidth = new ParcelableMutableIntState(Integer.MAX_VALUE);
    public ParcelableMutableIntState maxHeight = new ParcelableMutableIntState(Integer.MAX_VALUE);

    /** Records the viewport size the list was measured with. */
    public void setMaxSize(int width, int height) {
        maxWidth.setIntValue(width);
        maxHeight.setIntValue(height);
    }
}
