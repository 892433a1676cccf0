package unnamed;

/**
 * One run of items in a segmented item list: it covers the items start to start + length - 1
 * and carries the entry that describes them (their key function).
 */
public final class Segment {
    public final int start;
    public final int length;
    public final SegmentEntry entry;
    /** Key of the run in a keyed index (its start index) and its size (its length). */
    public final int key;
    public final int size;

    public Segment(int start, int length, SegmentEntry entry) {
        if (start < 0) {
            throw new IllegalArgumentException("startIndex should be >= 0, but was " + start);
        }
        if (length <= 0) {
            throw new IllegalArgumentException("size should be > 0, but was " + length);
        }
        this.start = start;
        this.length = length;
        this.entry = entry;
        this.key = start;
        this.size = length;
    }
}
