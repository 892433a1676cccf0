/*
 * Consumer bound to one DiscoveryResult that hands it to each ProgressReporter it receives. Mode 0
 * marks the result hidden, and any other mode reports it as a scan result with false.
 */
package unnamed;

import java.util.function.Consumer;

public final class ResultConsumer
implements Consumer {
    public final int mode;
    public final DiscoveryResult target;

    public ResultConsumer(DiscoveryResult discoveryResult, int n) {
        this.mode = n;
        this.target = discoveryResult;
    }

    @Override
    public final void accept(Object object) {
        int n = this.mode;
        DiscoveryResult target = this.target;
        // Any other object type fails here with ClassCastException.
        ProgressReporter reporter = (ProgressReporter) object;
        switch (n) {
            case 0:
                reporter.markHidden(target);
                return;
            default:
                reporter.onScanResult(target, false);
                return;
        }
    }
}
