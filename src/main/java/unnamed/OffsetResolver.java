/*
 * Turns an index and offset into a resolved offset through an OffsetState, preferring the state's
 * delegate while it is delegating.
 */
package unnamed;

public final class OffsetResolver {
    public final OffsetState state;

    public OffsetResolver(OffsetState offsetState) {
        this.state = offsetState;
    }

    public final long resolve(int index, long offset) {
        OffsetState offsetState = this.state;
        // Recorded first so that the delegate and the state see the index of this call.
        offsetState.pendingIndex = index;
        OffsetDelegate delegate = offsetState.delegate;
        if (delegate != null && offsetState.isDelegating()) {
            return delegate.resolve(offset, offsetState.pendingIndex, offsetState.mode);
        }
        // Used when there is no delegate or the state is not delegating.
        return offsetState.computeOffset(offsetState.origin, offset, index);
    }
}
