package unnamed;

/**
 * The index intervals a lazy list must keep composed beyond its viewport (for focus search or
 * beyond-bounds layout): each Interval is added while it is needed and removed after.
 */
public final class BeyondBoundsInfo {
    public final NodeStack intervals = new NodeStack(new Object[16]);

    /** Adds and returns the interval start..end. */
    public Interval addInterval(int start, int end) {
        Interval interval = new Interval(start, end);
        intervals.add(intervals.size, interval);
        return interval;
    }

    /** Removes interval. */
    public void removeInterval(Interval interval) {
        intervals.remove(interval);
    }
}
