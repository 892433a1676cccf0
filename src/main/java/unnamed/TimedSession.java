/*
 * Mutable pair of a progress session and its start time.
 */
package unnamed;

public final class TimedSession {
    public ProgressState session;
    public long startTime;
}
