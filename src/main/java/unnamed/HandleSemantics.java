package unnamed;

/** The semantics of a selection handle: which handle it is, where it stands, which way it points, and that it is shown. */
public final class HandleSemantics implements Transform {
    public final OffsetProvider offsetProvider;
    public final boolean isStartHandle;
    public final boolean pointsLeft;

    public HandleSemantics(OffsetProvider offsetProvider, boolean isStartHandle, boolean pointsLeft) {
        this.offsetProvider = offsetProvider;
        this.isStartHandle = isStartHandle;
        this.pointsLeft = pointsLeft;
    }

    @Override
    public Object invoke(Object scope) {
        long position = this.offsetProvider.provide();
        ((ResultCallback) scope).onResult(PositionUtils.SELECTION_KEY, new SelectionHandleInfo(
                this.isStartHandle ? DragMode.SelectionStart : DragMode.SelectionEnd,
                position,
                this.pointsLeft ? PointerButton.Left : PointerButton.Right,
                (position & 0x7fffffff7fffffffL) != Offset.Unspecified));
        return Unit.INSTANCE;
    }
}
