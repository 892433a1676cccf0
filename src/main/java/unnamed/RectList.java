package unnamed;

/** The owner's table of tracked layout-node rects, looked up by layout node. */
public final class RectList {
    public final RectTable table = new RectTable();
    private final java.util.IdentityHashMap<Key, Integer> ids = new java.util.IdentityHashMap<>();
    /** The same as table. */
    public final RectTable c = table;
    /** The tracked layout nodes by their semantics id. */
    public final NodesById a = new NodesById();

    /** The tracked layout nodes by their semantics id. */
    public static final class NodesById extends java.util.HashMap<Integer, Key> {
        /** The node with id, or null. */
        public Key b(int id) {
            return get(id);
        }
    }

    /** The index into table.values of the entry for node; a new entry is made when it has none. */
    public int findIndex(Key node) {
        Integer id = ids.get(node);
        if (id == null) {
            id = ids.size() + 1;
            ids.put(node, id);
            a.put(node.id, node);
        }
        int index = table.indexOf(id);
        return index >= 0 ? index : table.add(id);
    }

    /** The same as findIndex. */
    public int e(Key node) {
        return findIndex(node);
    }

    /** Writes the rect of node (packed top-left and bottom-right). */
    public void update(Key node, long topLeft, long bottomRight) {
        int index = findIndex(node);
        long[] v = (long[]) table.values;
        v[index] = topLeft;
        v[index + 1] = bottomRight;
    }
}
