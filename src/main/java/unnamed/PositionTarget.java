package unnamed;

/**
 * A segment of a concurrent queue in which a waiter is parked at an index: the waiter is told the
 * segment and index, to clear its cell when it is cancelled.
 */
public interface PositionTarget {
}
