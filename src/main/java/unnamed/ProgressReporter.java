package unnamed;

/** Receives the outcome of a discovery: a result to hide, or a result reported with its success. */
public interface ProgressReporter {
    void markHidden(DiscoveryResult result);

    void onScanResult(DiscoveryResult result, boolean success);
}
