package unnamed;

/** The owner's table of tracked layout-node rects, looked up by layout node. */
public final class RectList {
    public final RectTable table = new RectTable();
    private final java.util.IdentityHashMap<Key, Integer> ids = new java.util.IdentityHashMap<>();

    /** The index into table.values of the entry for node; a new entry is made when it has none. */
    public int findIndex(Key node) {
        Integer id = ids.get(node);
        if (id == null) {
            id = ids.size() + 1;
            ids.put(node, id);
        }
        int index = table.indexOf(id);
        return index >= 0 ? index : table.add(id);
    }

    /** Writes the rect of node (packed top-left and bottom-right). */
    public void update(Key node, long topLeft, long bottomRight) {
        int index = findIndex(node);
        long[] v = (long[]) table.values;
        v[index] = topLeft;
        v[index + 1] = bottomRight;
    }
}
