package unnamed;

/**
 * The items of a lazy layout that are pinned (kept composed while out of view): an item joins on
 * its first pin and leaves when its last pin is released. items is an observable snapshot list.
 */
public final class PinnedItems {
    public final SnapshotStateList items = new SnapshotStateList();

    /** Adds a newly pinned item. */
    public void pin(PinnedItem item) {
        items.add(item);
    }

    /** Removes an item whose pins were all released. */
    public void release(PinnedItem item) {
        items.remove(item);
    }
}
