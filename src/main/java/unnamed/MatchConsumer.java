package unnamed;

import java.util.function.Consumer;

/**
 * Progress receivers for a scan in flight, chosen by kind: 0 reports that a caller joined the
 * running scan, 1 reports the scan's current phase (such as saving the hook cache).
 */
public final class MatchConsumer implements Consumer {
    public final PendingScan scan;
    public final int kind;

    public MatchConsumer(PendingScan scan, int kind) {
        this.scan = scan;
        this.kind = kind;
    }

    @Override
    public void accept(Object ui) {
        switch (kind) {
            case 0:
                Analytics.logEvent("discovery", "scan_progress", "OBSERVED", "joined_pending_scan");
                return;
            default:
                Analytics.logEvent("discovery", "scan_progress", "OBSERVED", "phase=" + scan.g);
                return;
        }
    }
}
