package unnamed;

/** One item a lazy list measured and shows: its index, key, offset along the list and size. */
public final class MeasuredPageItem {
    public final int index;
    public final Object key;
    public final int offset;
    public final int size;

    public MeasuredPageItem(int index, Object key, int offset, int size) {
        this.index = index;
        this.key = key;
        this.offset = offset;
        this.size = size;
    }
}
