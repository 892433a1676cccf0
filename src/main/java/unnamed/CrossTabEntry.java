package unnamed;

/** A count of one pair of a cross table (hour and topic, post type and action). */
public final class CrossTabEntry {
    public final long count;
    public final String source;
    /** The same as source. */
    public final String name;
    public final String target;
    /** The same as source and target: the two sides of the pair. */
    public final String left, right;

    public CrossTabEntry(long count, String source, String target) {
        this.count = count;
        this.source = source;
        this.name = source;
        this.target = target;
        this.left = source;
        this.right = target;
    }
}
