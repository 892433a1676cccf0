/*
 * Collector slot for a shared flow. accept claims the slot by recording the flow's current replay
 * index, lowering the flow's minimum collector index when needed. take releases the slot and
 * passes the saved index to updateCollectorIndex.
 */
package unnamed;

public final class ScanTask extends ScanBase {
    public long snapshotReset;
    public ResumeHandler dropped;

    @Override
    public final boolean accept(ScanSource source) {
        SharedFlowImpl s = (SharedFlowImpl) source;
        // A non-negative snapshotReset means the slot already holds an index, so it is not claimed
        // again.
        if (snapshotReset >= 0L) {
            return false;
        }
        long l = s.replayIndex;
        if (l < s.minCollectorIndex) s.minCollectorIndex = l;
        snapshotReset = l;
        return true;
    }

    @Override
    public final Continuation[] take(ScanSource source) {
        SharedFlowImpl s = (SharedFlowImpl) source;
        long l = snapshotReset;
        // Resetting to -1 before the call frees the slot for the next accept.
        snapshotReset = -1L;
        dropped = null;
        return s.updateCollectorIndex(l);
    }
}
