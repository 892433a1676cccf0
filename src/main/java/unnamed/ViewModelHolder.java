package unnamed;

/**
 * The scroll side of a scrollable list for its accessibility scroll action: the state that
 * consumes scroll deltas, the axis, and the coroutine scope the scrolls are launched in.
 */
public final class ViewModelHolder {
    public final ScrollingLogic.ScrollTarget state;
    public final CoroutineScope scope;
    public final boolean vertical;
    public final boolean reverseDirection;

    public ViewModelHolder(ScrollingLogic.ScrollTarget state, CoroutineScope scope, boolean vertical, boolean reverseDirection) {
        this.state = state;
        this.scope = scope;
        this.vertical = vertical;
        this.reverseDirection = reverseDirection;
    }

    public CoroutineScope scope() {
        return scope;
    }

    /**
     * Scrolls by the component of (x, y) on this list's axis (flipped for a reversed list) and
     * returns the part the state consumed.
     */
    public float scrollBy(float x, float y) {
        float delta = vertical ? y : x;
        if (reverseDirection) {
            delta = -delta;
        }
        return state.dispatchRawDelta(delta);
    }
}
