package unnamed;

/**
 * The fling source a suspended scroll step keeps across its suspension (SuspendContinuation3's
 * source); no member is read from it.
 */
public interface FlingTracker {
}
