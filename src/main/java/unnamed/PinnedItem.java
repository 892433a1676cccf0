package unnamed;

/**
 * A lazy list item pinned to stay composed: its key and the index it was last seen at. An item
 * made with its pinned-item list is also a pinnable container: pins are counted (d), the first
 * pin adds it to the list and pins the parent container (g holds that parent, e the parent
 * handle), and the last release undoes both.
 */
public final class PinnedItem {
    public final Object key;
    public int index;
    /** The list this item joins while pinned, or null for a plain record. */
    public final PinnedItems pinnedItems;
    /** The number of pins held. */
    public int d;
    /** The handle pinned in the parent container while this item is pinned, or null. */
    public PinnedItem e;
    /** The parent pinnable container (a PinnedItem or null). */
    public final MutableState g = ApiHelpers.mutableStateOf(null);

    public PinnedItem(Object key, int index) {
        this.key = key;
        this.index = index;
        this.pinnedItems = null;
    }

    public PinnedItem(Object key, PinnedItems pinnedItems) {
        this.key = key;
        this.index = -1;
        this.pinnedItems = pinnedItems;
    }

    /** Pins the item: the first pin adds it to its list and pins the parent container. */
    public PinnedItem pin() {
        if (d == 0) {
            if (pinnedItems != null) {
                pinnedItems.pin(this);
            }
            PinnedItem parent = (PinnedItem) g.getValue();
            e = parent != null ? parent.pin() : null;
        }
        d++;
        return this;
    }

    /** Releases one pin: the last release removes it from its list and releases the parent handle. */
    public void release() {
        if (d <= 0) {
            throw new IllegalStateException("Release should only be called once");
        }
        d--;
        if (d == 0) {
            if (pinnedItems != null) {
                pinnedItems.release(this);
            }
            if (e != null) {
                e.release();
            }
            e = null;
        }
    }

    /** Same as pin(). */
    public PinnedItem a() {
        return pin();
    }

    /** Same as release(). */
    public void b() {
        release();
    }

    /** Releases every pin still held, when the item leaves the composition. */
    public void onDisposed() {
        while (d > 0) {
            release();
        }
    }
}
