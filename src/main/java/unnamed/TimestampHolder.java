/*
 * Mutable holder for a single millisecond timestamp.
 */
package unnamed;

public final class TimestampHolder {
    public long timestampMs;
}
