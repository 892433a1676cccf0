package unnamed;

/**
 * Receives a discovery's progress and outcome: a cold scan starting for an install identity, its
 * phases, a result to hide, or a result reported with its success.
 */
public interface ProgressReporter {
    void onScanStarted(FileSpec identity);

    void onScanPhase(String phase);

    void markHidden(DiscoveryResult result);

    void onScanResult(DiscoveryResult result, boolean success);
}
