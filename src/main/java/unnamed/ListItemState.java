package unnamed;

public final class ListItemState {
    /**
     * page.items must not be empty. For items with indexes 4 to 7, forward gives 8 and backward
     * gives 3.
     */
    public static int adjacentIndex(MeasuredLazyPage page, boolean forward) {
        return forward ? ((MeasuredPageItem) ListExtensions.last(page.items)).index + 1 : ((MeasuredPageItem) ListExtensions.first(page.items)).index - 1;
    }

    public Cancellable2 scrollInfo;
    public float fraction;
    public int offset;
    public boolean visible;
    public int adjacentIndex;
}
