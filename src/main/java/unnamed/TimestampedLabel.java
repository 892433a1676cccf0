package unnamed;

/**
 * Immutable label with a timestamp and key; the constructor's label argument is stored as text.
 */
public final class TimestampedLabel {
    public final long timestamp;
    public final String text;
    public final String key;

    public TimestampedLabel(long timestamp, String label, String key) {
        this.timestamp = timestamp;
        this.text = label;
        this.key = key;
    }
}
