package unnamed;

/**
 * The constructor takes the timestamp first and the name second.
 */
public final class NamedTimestamp2 {
    public final String name;
    public final long timestamp;

    public NamedTimestamp2(long timestamp, String name) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
