package unnamed;

/** One historical pointer position between two pointer events: when it was taken and the packed position. */
public final class Sample {
    public final long time;
    /** The packed position (Offset), or null when unknown. */
    public final Long value;

    public Sample(long time, Long value) {
        this.time = time;
        this.value = value;
    }

    @Override
    public String toString() {
        return "HistoricalChange(uptimeMillis=" + time + ", position=" + (value == null ? "null" : Offset.format(value)) + ")";
    }
}
