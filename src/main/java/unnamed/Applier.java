package unnamed;

/**
 * Applies the node changes a composition produces to a tree of nodes. The composer moves the
 * current node down into a node before emitting its children and up again afterwards; indexes are
 * relative to the children of the current node.
 */
public interface Applier {
    Object getCurrent();

    void down(Object node);

    void up();

    /** Inserts node at index of the current node while building top-down. */
    void insertTopDown(int index, Object node);

    /** Inserts node at index of the current node once node's own children are in place. */
    void insertBottomUp(int index, Object node);

    void remove(int index, int count);

    void move(int from, int to, int count);

    /** Removes every node from the root. */
    void clear();

    default void onBeginChanges() {
    }

    default void onEndChanges() {
    }
}
