package unnamed;

import java.util.ArrayList;

/**
 * Applies a composition's node changes to a tree of layout nodes (Key) under a fixed root: the
 * composer moves down into a node and up again, and inserts, removes and moves children of the
 * current node. Subclasses say what follows a batch of changes (onEndChanges).
 */
public abstract class KeyTreeApplier implements Applier {
    /** The node the composition's content goes into. */
    public final Key root;
    final ArrayList<Key> stack = new ArrayList<>();
    Key current;

    protected KeyTreeApplier(Key root) {
        this.root = root;
        this.current = root;
    }

    @Override
    public Object getCurrent() {
        return current;
    }

    @Override
    public void down(Object node) {
        stack.add(current);
        current = (Key) node;
    }

    @Override
    public void up() {
        current = stack.remove(stack.size() - 1);
    }

    @Override
    public void insertTopDown(int index, Object node) {
    }

    @Override
    public void insertBottomUp(int index, Object node) {
        current.insertAt(index, (Key) node);
    }

    @Override
    public void remove(int index, int count) {
        current.removeAt(index, count);
    }

    @Override
    public void move(int from, int to, int count) {
        current.move(from, to, count);
    }

    @Override
    public void clear() {
        root.removeAt(0, root.children.size());
        stack.clear();
        current = root;
    }
}
