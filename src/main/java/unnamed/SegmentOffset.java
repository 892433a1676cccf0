package unnamed;

/**
 * Where one keyed segment sits in a segment index: its position in the segment list, the index of
 * its first item among all items (index) and its number of items (size). Both change as earlier
 * segments grow or shrink.
 */
public final class SegmentOffset {
    public int position;
    public int index;
    public int size;

    public SegmentOffset(int position, int index, int size) {
        this.position = position;
        this.index = index;
        this.size = size;
    }
}
