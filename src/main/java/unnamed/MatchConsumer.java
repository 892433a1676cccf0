package unnamed;

import java.util.function.Consumer;

/**
 * Progress receivers for a scan in flight, chosen by kind: 0 reports to a ProgressReporter that
 * it joined the running scan, 1 reports it the scan's current phase (such as saving the hook cache), 14 is the
 * scanner's own progress: it takes each phase text, stores it as the scan's phase, records it on
 * the scan's trace and tells the waiting callers.
 */
public final class MatchConsumer implements Consumer {
    public final PendingScan scan;
    public final int kind;
    /** The scan's trace (kind 14), else null. */
    public final OperationTrace trace;

    public MatchConsumer(PendingScan scan, int kind) {
        this.scan = scan;
        this.kind = kind;
        this.trace = null;
    }

    public MatchConsumer(int kind, PendingScan scan, OperationTrace trace) {
        this.scan = scan;
        this.kind = kind;
        this.trace = trace;
    }

    @Override
    public void accept(Object ui) {
        switch (kind) {
            case 0:
                Analytics.logEvent("discovery", "scan_progress", "OBSERVED", "joined_pending_scan");
                ((ProgressReporter) ui).onScanStarted(scan.identity);
                ((ProgressReporter) ui).onScanPhase(scan.g);
                return;
            case 14: {
                String phase = String.valueOf(ui);
                scan.g = phase;
                if (trace != null) {
                    trace.recordStep("scan_phase", phase);
                }
                CacheDiscovery.notifyWaiters(scan, new MatchConsumer(scan, 1));
                return;
            }
            default:
                Analytics.logEvent("discovery", "scan_progress", "OBSERVED", "phase=" + scan.g);
                ((ProgressReporter) ui).onScanPhase(scan.g);
                return;
        }
    }
}
