package unnamed;

public final class ScanTask extends ScanBase {
    public long snapshotReset;
    public ResumeHandler dropped;

    @Override
    public final boolean accept(ScanSource source) {
        s52 s = (s52) source;
        // Only a negative value admits a new snapshot. take() resets it to -1.
        if (snapshotReset >= 0L) {
            return false;
        }
        long l = s.m;
        // n never stays above the recorded value.
        if (l < s.n) s.n = l;
        snapshotReset = l;
        return true;
    }

    @Override
    public final ax[] take(ScanSource source) {
        s52 s = (s52) source;
        long l = snapshotReset;
        snapshotReset = -1L;
        dropped = null;
        return s.u(l);
    }
}
