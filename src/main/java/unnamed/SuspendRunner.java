package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A requester that modifier nodes bind to (through ElementBinder): it keeps the attached nodes
 * in nodes, so a request made on it can be run on each of them in turn.
 */
public final class SuspendRunner {
    public final NodeSet nodes = new NodeSet();

    /** Runs request on every bound node, in the order they were bound; returns how many ran it. */
    public int forEachNode(java.util.function.Consumer<BinderNode> request) {
        List<BinderNode> snapshot = nodes.toList();
        for (BinderNode node : snapshot) {
            request.accept(node);
        }
        return snapshot.size();
    }

    /** The bound nodes, each at most once. */
    public static final class NodeSet {
        private final ArrayList<BinderNode> items = new ArrayList<>();

        public void register(BinderNode node) {
            if (!items.contains(node)) {
                items.add(node);
            }
        }

        public void unregister(BinderNode node) {
            items.remove(node);
        }

        public int size() {
            return items.size();
        }

        public List<BinderNode> toList() {
            return new ArrayList<>(items);
        }
    }
}
