package unnamed;

/**
 * The state an OffsetResolver reads: the origin offsets are measured from, the index being
 * resolved and an optional delegate that takes over while delegating is set.
 */
public final class OffsetState {
    public long origin;
    public int pendingIndex = -1;
    public int mode;
    public OffsetDelegate delegate;
    public boolean delegating;

    public boolean isDelegating() {
        return delegating;
    }

    /** The offset of item index: offset measured from origin. */
    public long computeOffset(long origin, long offset, int index) {
        return origin + offset;
    }
}
