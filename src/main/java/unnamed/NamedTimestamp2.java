package unnamed;

/**
 * The constructor takes the timestamp first and the name second.
 */
public final class NamedTimestamp2 {
    public final String name;
    public final long timestamp;
    /** The same as name: the label of a ranked count. */
    public final String label;
    /** The same as timestamp: the count of a ranked label. */
    public final long count;
    /** The count, boxed. */
    public final Long value;

    public NamedTimestamp2(long timestamp, String name) {
        this.name = name;
        this.timestamp = timestamp;
        this.label = name;
        this.count = timestamp;
        this.value = timestamp;
    }
}
