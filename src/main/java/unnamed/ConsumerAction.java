package unnamed;

import java.util.function.Consumer;

/**
 * Progress receivers that report a finished discovery, chosen by kind: 0 a result read from the
 * disk cache, 1 a discovery that could not be prepared, 2 a cold scan that finished (with or
 * without an error).
 */
public final class ConsumerAction implements Consumer {
    public final ScanResult result;
    public final int kind;

    public ConsumerAction(ScanResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void accept(Object ui) {
        switch (kind) {
            case 0:
                Analytics.logEvent("discovery", "scan_progress", "OBSERVED", "source=disk unique=" + result.uniqueMatchCount());
                return;
            case 2:
                Analytics.logEvent("discovery", "scan_progress", result.error == null ? "OBSERVED" : "FAILED",
                        result.error == null ? "cold_scan_finished unique=" + result.uniqueMatchCount() : result.error);
                return;
            default:
                Analytics.logEvent("discovery", "scan_progress", "FAILED", String.valueOf(result.error));
                return;
        }
    }
}
