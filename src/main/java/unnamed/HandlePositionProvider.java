package unnamed;

/**
 * Places a selection handle's popup: at the marked point (from the offset provider, relative to
 * the anchor's top-left), shifted by the alignment so the handle's tip sits on the point.
 */
public final class HandlePositionProvider {
    public final HandleAlignment alignment;
    public final OffsetProvider offsetProvider;

    public HandlePositionProvider(HandleAlignment alignment, OffsetProvider offsetProvider) {
        this.alignment = alignment;
        this.offsetProvider = offsetProvider;
    }

    /**
     * The popup's position (x in the high 32 bits, y in the low) for an anchor whose top-left is
     * at (anchorLeft, anchorTop) and a popup of popupWidth.
     */
    public long calculatePosition(int anchorLeft, int anchorTop, int popupWidth) {
        long point = this.offsetProvider.provide();
        int x;
        int y;
        if ((point & 0x7fffffff7fffffffL) == Offset.Unspecified) {
            x = anchorLeft;
            y = anchorTop;
        } else {
            x = anchorLeft + Math.round(Offset.x(point));
            y = anchorTop + Math.round(Offset.y(point));
        }
        x += this.alignment.alignX(popupWidth);
        return ((long) x << 32) | (y & 0xffffffffL);
    }
}
