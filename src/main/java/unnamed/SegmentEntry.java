package unnamed;

/**
 * What a run of items was added with: source gives the key of an item from its index within the
 * run (a {@link ConfigSource}), or is null when the items have no keys.
 */
public final class SegmentEntry {
    public final Object source;

    public SegmentEntry(Object source) {
        this.source = source;
    }
}
