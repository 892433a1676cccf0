package unnamed;

import java.util.ArrayList;

/**
 * The modifier nodes of one layout node, built from its modifier's elements: head is a fixed
 * marker, tail the innermost node. Updating with a new modifier reuses a node whenever the element
 * at the same position has the same class, and creates, attaches or detaches the rest. outer and
 * inner are the coordinators that measure through the chain (layoutNode and root name them too).
 */
public final class NodeChain {
    public final Key owner;
    public final HeadMarker head = new HeadMarker();
    /** Same as head, under the name ReportLayoutUtils uses. */
    public final HeadMarker b = head;
    public ModifierNode tail = head;
    public LayoutNodeRef outer;
    public LayoutNodeRef inner;
    /** Same as outer. */
    public LayoutNodeRef layoutNode;
    /** Same as inner. */
    public LayoutNodeRef root;
    private final ArrayList<Modifier.Element> elements = new ArrayList<>();
    private final ArrayList<ModifierNode> nodes = new ArrayList<>();

    public NodeChain(Key owner) {
        this.owner = owner;
        LayoutNodeRef coordinator = new LayoutNodeRef(owner);
        outer = inner = layoutNode = root = coordinator;
        head.coordinator = coordinator;
        head.kindMask = 0;
        head.aggregateMask = 0;
    }

    /** True when some node of the chain has one of the kind bits. */
    public boolean includes(int kind) {
        return (head.aggregateMask & kind) != 0;
    }

    /** The nodes in order, head excluded. */
    public ArrayList<ModifierNode> nodes() {
        return new ArrayList<>(nodes);
    }

    /** Rebuilds the chain for a new modifier. */
    public void update(Modifier modifier) {
        ArrayList<Modifier.Element> next = modifier.foldIn(new ArrayList<Modifier.Element>(), (list, element) -> {
            list.add(element);
            return list;
        });
        ArrayList<ModifierNode> nextNodes = new ArrayList<>(next.size());
        boolean attached = head.attached;
        for (int i = 0; i < next.size(); i++) {
            Modifier.Element element = next.get(i);
            ModifierNode reused = null;
            if (i < elements.size()) {
                Modifier.Element previous = elements.get(i);
                if (previous.getClass() == element.getClass() && element instanceof ModifierNodeElement) {
                    reused = nodes.get(i);
                    if (reused != null && !previous.equals(element)) {
                        ((ModifierNodeElement) element).update(reused);
                        if (!reused.attached) {
                            reused.needsUpdate = true;
                        }
                    }
                }
            }
            if (reused == null && element instanceof ModifierNodeElement) {
                reused = ((ModifierNodeElement) element).create();
            }
            nextNodes.add(reused);
        }
        for (int i = 0; i < nodes.size(); i++) {
            ModifierNode old = nodes.get(i);
            if (old != null && !nextNodes.contains(old) && old.attached) {
                old.markAsDetached();
            }
        }
        elements.clear();
        elements.addAll(next);
        nodes.clear();
        nodes.addAll(nextNodes);
        relink();
        if (attached) {
            for (ModifierNode node : nodes) {
                if (node != null && !node.attached) {
                    node.markAsAttached();
                }
            }
        }
    }

    /** Links head to tail and recomputes the aggregate kind masks. */
    private void relink() {
        ModifierNode previous = head;
        for (ModifierNode node : nodes) {
            if (node == null) {
                continue;
            }
            previous.next = node;
            node.parent = previous;
            node.updateCoordinator(inner);
            previous = node;
        }
        previous.next = null;
        tail = previous;
        int aggregate = 0;
        for (ModifierNode node = tail; node != null; node = node.parent) {
            aggregate |= node.kindMask;
            node.aggregateMask = aggregate;
            if (node == head) {
                break;
            }
        }
    }

    /** Attaches every node, head first. */
    public void attach() {
        for (ModifierNode node = head; node != null; node = node.next) {
            if (!node.attached) {
                node.markAsAttached();
            }
        }
    }

    /** Detaches every node, tail first. */
    public void detach() {
        for (ModifierNode node = tail; node != null; node = node.parent) {
            if (node.attached) {
                node.markAsDetached();
            }
            if (node == head) {
                break;
            }
        }
    }
}
