package unnamed;

import java.util.ArrayList;

/**
 * The result of a pointer hit test: the pointer-input nodes found under the pointer, outermost
 * first (pending lists them; entries holds them with their count in size). index is the position
 * of the node being visited while hit testing continues inside it.
 */
public final class EntryBuffer {
    /** The hit nodes, in the order found. */
    public final ArrayList<ModifierNode> pending = new ArrayList<>();
    public final Entries entries = new Entries();
    public int index = -1;

    /** The hit nodes with their count. */
    public final class Entries {
        public int size;

        public ModifierNode get(int i) {
            return pending.get(i);
        }
    }

    /** Records a hit node. */
    public void add(ModifierNode node) {
        pending.add(node);
        entries.size = pending.size();
        index = entries.size - 1;
    }

    public boolean isEmpty() {
        return pending.isEmpty();
    }

    /** Forgets every hit. */
    public void clear() {
        pending.clear();
        entries.size = 0;
        index = -1;
    }
}
