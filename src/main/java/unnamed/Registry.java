package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A registry of the modifier nodes of one kind that are attached: nodes add themselves on attach
 * and remove themselves on detach; kind tells which kind of node it tracks.
 */
public final class Registry {
    public final int kind;
    private final Set<ModifierNode> nodes = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public Registry(int kind) {
        this.kind = kind;
    }

    public void register(ModifierNode node) {
        nodes.add(node);
    }

    public void unregister(ModifierNode node) {
        nodes.remove(node);
    }

    /** The nodes registered now. */
    public ModifierNode[] snapshot() {
        synchronized (nodes) {
            return nodes.toArray(new ModifierNode[0]);
        }
    }
}
