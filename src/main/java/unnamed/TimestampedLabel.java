package unnamed;

/**
 * Immutable label with a timestamp and key; the constructor's label argument is stored as text.
 */
public final class TimestampedLabel {
    public final long timestamp;
    public final String text;
    public final String key;
    /** The same values under the names the analytics screens use: time, label and kind. */
    public final long time;
    public final String label;
    public final String kind;

    public TimestampedLabel(long timestamp, String label, String key) {
        this.timestamp = timestamp;
        this.text = label;
        this.key = key;
        this.time = timestamp;
        this.label = label;
        this.kind = key;
    }
}
