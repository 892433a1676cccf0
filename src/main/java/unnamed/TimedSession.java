package unnamed;

/**
 * Pairs a progress session with the time it started.
 */
public final class TimedSession extends SharedHelpers {
    public ProgressState session;
    public long startTime;
}
