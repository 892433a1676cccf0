package unnamed;

/**
 * One composed item of a lazy list: its key and the index it was last found at. The index is
 * updated when the item moves, so the next lookup starts where the key was last seen.
 */
public final class LazyItemNode {
    public final Object key;
    public int index;
    /** The composable content made for this item, or null once its composition was disposed. */
    public Object content;

    public LazyItemNode(Object key, int index) {
        this.key = key;
        this.index = index;
    }
}
