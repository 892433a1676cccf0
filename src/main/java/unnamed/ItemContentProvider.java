package unnamed;

/**
 * The items of a lazy list: how many there are, and the key of each (the key the list's content
 * gave it, or a DefaultLazyKey of its index when it gave none). Keys let the list keep an item's
 * state and scroll position when items move.
 */
public final class ItemContentProvider {
    public final int count;
    /** Maps an index (Integer) to the item's key; null, or a null result, means no key. */
    public final Parser keyFactory;

    /** Composes one item: a lambda of (Integer index, Composer, Integer changed), or null for items without content. */
    public Object itemContent;
    /** The content limits of the last measure pass. */
    public final ItemSizeHolder sizeHolder = new ItemSizeHolder();
    /** Finds the index of a key among the items. */
    public final KeyIndexMap keyIndexMap = new KeyIndexMap();

    public ItemContentProvider(int count, Parser keyFactory) {
        this.count = count;
        this.keyFactory = keyFactory;
    }

    public int getItemCount() {
        return count;
    }

    /** Same as getItemCount. */
    public int itemCount() {
        return count;
    }

    /** The key of item index. */
    public Object getCachedItem(int index) {
        Object key = keyFactory == null ? null : keyFactory.parse(index);
        return key != null ? key : new DefaultLazyKey(index);
    }

    /** The content type of item index; the items here are given none, so it is null. */
    public Object contentType(int index) {
        return null;
    }

    /** Same as getCachedItem. */
    public Object keyAt(int index) {
        return getCachedItem(index);
    }

    /** The index of each key of the items, found by comparing keys in order. */
    public final class KeyIndexMap {
        /** The index of the item whose key equals key, or -1 when no item has it. */
        public int indexOf(Object key) {
            for (int i = 0; i < count; i++) {
                if (keyAt(i).equals(key)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** Composes item index (keyed key) with itemContent. */
    public void item(int index, Object key, Composer composer) {
        if (itemContent != null) {
            Composer.invokeLambda(itemContent, index, composer, 0);
        }
    }
}
