package unnamed;

/**
 * A collector's slot in a shared flow (kotlinx's AbstractSharedFlowSlot): {@link #accept} claims
 * it for a new collector, {@link #take} frees it and hands back the continuations to resume.
 */
public abstract class ScanBase {
    /** Claims this slot for a collector of {@code source}; false when it is already in use. */
    public abstract boolean accept(ScanSource source);

    /** Frees this slot; returns the continuations that must be resumed now that it is free. */
    public abstract Continuation[] take(ScanSource source);
}
