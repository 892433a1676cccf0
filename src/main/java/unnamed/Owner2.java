package unnamed;

import java.util.HashMap;

/**
 * The state of a subcompose layout: its root node, the slot policy that decides which slots are
 * kept for reuse, the composition parent of its subcompositions, and the maps from slot ids to the
 * child nodes and from nodes to their composition holders. reset drops all slots (keeping them for
 * reuse unless told otherwise).
 */
public final class Owner2 {
    public final Key root;
    public SlotPolicy policy;
    public CompositionParent parent;
    /** Slot id to the child node composed for it. */
    public final HashMap<Object, Key> keys = new HashMap<>();
    /** Child node to the holder of its composition. */
    public final HashMap<Key, ConfigHolder> holders = new HashMap<>();
    /** A name for debugging measure policies. */
    public String tag = "SubcomposeLayout";
    /** Slots kept for reuse after a reset. */
    public int reusableCount;

    public Owner2(Key root, SlotPolicy policy) {
        this.root = root;
        this.policy = policy;
    }

    /** Forgets every slot; deactivating keeps the nodes for reuse, otherwise they are removed. */
    public void reset(boolean deactivate) {
        reusableCount = 0;
        if (deactivate) {
            for (Key child : keys.values()) {
                child.isDeactivated = true;
            }
            reusableCount = keys.size();
        } else {
            int count = root.children.size();
            if (count > 0) {
                root.removeAt(0, count);
            }
            holders.clear();
        }
        keys.clear();
    }

    /** Drops slots whose nodes left the root. */
    public void refresh() {
        keys.values().removeIf(child -> child.parent != root);
        holders.keySet().removeIf(child -> child.parent != root);
    }
}
