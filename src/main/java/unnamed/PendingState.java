package unnamed;

/** A wait for one pointer's release: the pointer's id, and the change that released it once seen. */
public final class PendingState {
    public final long pointerId;
    public PointerChange release;

    public PendingState(long pointerId) {
        this.pointerId = pointerId;
    }
}
