package unnamed;

/** The outcome of a host discovery as ProgressReporter receives it; a ScanResult is one. */
public interface DiscoveryResult {
}
