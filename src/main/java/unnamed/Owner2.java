package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The state of a subcompose layout: its root node, the slot policy that decides which slots are
 * kept for reuse, the composition parent of its subcompositions, and the maps from slot ids to the
 * child nodes and from nodes to their composition holders. reset drops all slots (keeping them for
 * reuse unless told otherwise).
 */
public final class Owner2 {
    public final Key root;
    public SlotPolicy policy;
    public Recomposition parent;
    /** Slot id to the child node composed for it. */
    public final HashMap<Object, Key> keys = new HashMap<>();
    /** Child node to the holder of its composition. */
    public final HashMap<Key, ConfigHolder> holders = new HashMap<>();
    /** A name for debugging measure policies. */
    public String tag = "SubcomposeLayout";
    /** Slots kept for reuse after a reset. */
    public int reusableCount;
    /** Index of the next child the main pass composes; children from it on are disposed after placing. */
    public int currentIndex;
    /** The same for the lookahead pass. */
    public int lookaheadIndex;
    /** Slot ids composed in the lookahead pass, in order. */
    public final NodeStack slotIds = new NodeStack(new Object[16]);
    /** Slot id to the SlotHandle of a slot precomposed after the lookahead pass. */
    public final SlotMap slots = new SlotMap();
    /** Slot ids this state composed itself for the lookahead pass (their handles are released with them). */
    public final Set<Object> ownedKeys = new HashSet<>();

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

    /**
     * Disposes the children from startIndex on: the slots the policy keeps are deactivated for
     * reuse, the others are removed from the root.
     */
    public void disposeFrom(int startIndex) {
        int count = root.children.size();
        if (startIndex >= count) {
            return;
        }
        HashMap<Key, Object> idOf = new HashMap<>();
        for (java.util.Map.Entry<Object, Key> entry : keys.entrySet()) {
            idOf.put(entry.getValue(), entry.getKey());
        }
        Set<Object> candidates = new LinkedHashSet<>();
        for (int i = startIndex; i < count; i++) {
            Key child = root.children.get(i);
            candidates.add(idOf.containsKey(child) ? idOf.get(child) : child);
        }
        if (policy != null) {
            policy.getSlotsToRetain(candidates);
        } else {
            candidates.clear();
        }
        ArrayList<Integer> removed = new ArrayList<>();
        for (int i = count - 1; i >= startIndex; i--) {
            Key child = root.children.get(i);
            Object id = idOf.containsKey(child) ? idOf.get(child) : child;
            if (candidates.contains(id)) {
                if (!child.isDeactivated) {
                    child.isDeactivated = true;
                    reusableCount++;
                }
            } else {
                removed.add(i);
                keys.remove(id);
                holders.remove(child);
            }
        }
        for (int index : removed) {
            root.removeAt(index, 1);
        }
    }

    /** Drops slots whose nodes left the root. */
    public void refresh() {
        keys.values().removeIf(child -> child.parent != root);
        holders.keySet().removeIf(child -> child.parent != root);
    }
}
