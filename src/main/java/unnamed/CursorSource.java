package unnamed;

/**
 * Reads a lazy list's position for its semantics: kind 0 gives the scroll position as a float
 * (first visible index plus the offset into it, in px scaled down by 1000 per item, so it grows
 * monotonically while scrolling); any other kind whether the list can scroll back.
 */
public final class CursorSource implements Action {
    public final ListState state;
    public final int kind;

    public CursorSource(ListState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        int index = state.getFirstVisibleItemIndex();
        int offset = state.getFirstVisibleItemScrollOffset();
        if (kind == 0) {
            return index + Math.min(offset, 999) / 1000.0F;
        }
        return index > 0 || offset > 0;
    }
}
