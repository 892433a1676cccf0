/*
 * Walks a tree of layout coordinators to build an accessibility-style node tree. Each walker wraps
 * one coordinator, its modifier node and its ChainState, and works out its parent, children,
 * merged state, delegate node and on-screen bounds. Children come from collectNodes, which passes
 * through coordinators whose chain lacks kind bit 8 and wraps the nearest ones that have it;
 * collectAll may then add synthetic children made by createChild. A walker is delegated when
 * includeSelf is set and its state propagates. Such walkers merge the states of non-delegated
 * descendants and list only delegated descendants as children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NodeChainWalker {
    public final ModifierNode layoutNode;
    public final boolean includeSelf;
    public final Key nodeCoordinator;
    public final ChainState chainState;
    /**
     * Set only by createChild; a non-null value marks a synthetic child, and findParent returns it
     * directly.
     */
    public NodeChainWalker parent;
    /**
     * Copied from the coordinator's nodeDepth; createChild offsets it when building a synthetic
     * child's key.
     */
    public final int depth;
    /** Keys of the entries this walker leaves out. */
    public final java.util.Set<Object> excluded = new java.util.HashSet<>();
    /** layoutNode, nodeCoordinator and chainState under the names some callers read. */
    public final ModifierNode a;
    public final Key c;
    public final ChainState d;

    public NodeChainWalker(ModifierNode layoutNode, boolean includeSelf, Key nodeCoordinator, ChainState chainState) {
        this.layoutNode = layoutNode;
        this.includeSelf = includeSelf;
        this.nodeCoordinator = nodeCoordinator;
        this.chainState = chainState;
        this.depth = nodeCoordinator.nodeDepth;
        this.a = layoutNode;
        this.c = nodeCoordinator;
        this.d = chainState;
    }

    /** Same as collectChildren(flags, self). */
    public static List j(int flags, NodeChainWalker self) {
        return collectChildren(flags, self);
    }

    /** The node's semantics configuration, with merged descendants (getChainState()). */
    public final ChainState getConfig() {
        return getChainState();
    }

    /** Same as getChainState(): the configuration with merged descendants. */
    public final ChainState k() {
        return getChainState();
    }

    /** Hidden from accessibility: its layout node is not shown, or its properties mark it invisible or hidden. */
    public final boolean isHidden() {
        return !this.nodeCoordinator.visible || this.chainState.has(PropertyKeys.INVISIBLE_TO_USER) || this.chainState.has(PropertyKeys.HIDE_FROM_ACCESSIBILITY);
    }

    /** Same as hasParent(): a fake child made by createChild. */
    public final boolean o() {
        return hasParent();
    }

    /** collectChildren, under the name the traversal-order code calls. */
    public static List getChildren(int flags, NodeChainWalker self) {
        return collectChildren(flags, self);
    }

    /**
     * Bit 1 of flags lets hidden walkers still list children, but only when includeSelf is false,
     * and a clear bit 2 asks for synthetic children. For example, flags 1 on a walker without
     * includeSelf gives getChildrenList(true, true), and flags 3 gives (true, false).
     */
    public static List collectChildren(int flags, NodeChainWalker self) {
        return self.getChildrenList((flags & 1) != 0 ? !self.includeSelf : false, (flags & 2) == 0);
    }

    /**
     * Searches the parent's chain for the first interactive ContentActions node, using the same
     * depth-first search as findDelegate. If that node has kind-8 coordinates, they resolve
     * nodeRef; otherwise the recursive call repeats the search one level higher. A walker with no
     * parent gives EMPTY.
     */
    public final FocusRectResult findFocusedNode(LayoutNodeRef nodeRef) {
        NodeChainWalker parent = findParent();
        if (parent == null) {
            return FocusRectResult.EMPTY;
        }
        ModifierNode b = (ModifierNode) parent.nodeCoordinator.chain.head;
        int aggregate = b.aggregateMask & 8;
        LayoutNodeRef coords = null;
        ModifierNode current;
        search:
        {
            // If the head's aggregateMask lacks bit 8, the walk is skipped and current is reset to
            // null below.
            if (aggregate != 0) {
                for (; b != null; b = b.next) {
                    if ((b.kindMask & 8) != 0) {
                        current = b;
                        NodeStack stack = null;
                        while (current != null) {
                            if (current instanceof ContentActions) {
                                if (((ContentActions) current).isInteractive()) {
                                    // Leaving the labelled block skips the reset below, so current
                                    // keeps the interactive node that was found.
                                    break search;
                                }
                            } else if ((current.kindMask & 8) != 0 && current instanceof BaseState) {
                                // The first child with kind bit 8 becomes the next node directly;
                                // when a second appears, both it and the first go on the stack for
                                // later.
                                ModifierNode t = ((BaseState) current).firstChild;
                                int i = 0;
                                for (; t != null; t = t.next) {
                                    if ((t.kindMask & 8) != 0) {
                                        if (++i == 1) {
                                            current = t;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeStack(new ModifierNode[16]);
                                            }
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(t);
                                        }
                                    }
                                }
                                // a single matching child is visited directly without using the stack
                                if (i == 1) {
                                    continue;
                                }
                            }
                            // With no matching child, or with several, the next node is taken from
                            // the stack by findLastPathElement.
                            current = SetUtils.findLastPathElement(stack);
                        }
                    }
                    // The chain loop ends at the first node whose aggregateMask lacks bit 8.
                    if ((b.aggregateMask & 8) == 0) {
                        break;
                    }
                }
            }
            current = null;
        }
        ContentActions action = (ContentActions) current;
        if (action != null) {
            coords = SharedHelpers.findCoordinatesOfKind(action, 8);
        }
        // With no interactive node, or none with kind-8 coordinates, the search climbs to the
        // parent's parent.
        if (coords == null) {
            return parent.findFocusedNode(nodeRef);
        }
        return coords.resolve(nodeRef, true);
    }

    /**
     * Builds a synthetic child whose state is filled by block after propagate and hidden are
     * cleared, so block alone decides them. Its key depth is offset by 1,000,000,000 when an owner
     * is given and by 2,000,000,000 otherwise; depth 5 becomes 1,000,000,005 or 2,000,000,005.
     */
    public final NodeChainWalker createChild(Owner owner, ConfigSource block) {
        ChainState state = new ChainState();
        state.propagate = false;
        state.hidden = false;
        block.invoke(state);
        ForwardingObserver observer = new ForwardingObserver(block);
        Key copy = new Key(this.depth + (owner != null ? 1000000000 : 2000000000), true);
        // A ForwardingObserver around block stands in as the modifier node, and includeSelf is
        // false, so the child is never delegated.
        NodeChainWalker child = new NodeChainWalker(observer, false, copy, state);
        // Setting parent is what makes hasParent true and lets findParent return this walker.
        child.parent = this;
        return child;
    }

    /**
     * Depth-first over child coordinators in stack order. Attached, non-deactivated children whose
     * chain includes kind 8 become walkers and are not entered; other children are passed through,
     * and their own children are searched.
     */
    public final void collectNodes(Key coordinator, ArrayList nodes) {
        NodeStack stack = coordinator.getChildren();
        Object[] elements = stack.content;
        int size = stack.size;
        for (int i = 0; i < size; i++) {
            Key child = (Key) elements[i];
            if (child.isAttached() && !child.isDeactivated) {
                if (child.chain.includes(8)) {
                    nodes.add(ReportLayoutUtils.createNodeRef(child, this.includeSelf));
                } else {
                    collectNodes(child, nodes);
                }
            }
        }
    }

    /**
     * Synthetic children use their parent's result. Other walkers use the delegate's kind-8
     * coordinates when there is a delegate, and the chain root otherwise.
     */
    public final LayoutNodeRef getNearestNode() {
        if (hasParent()) {
            NodeChainWalker p = findParent();
            if (p != null) {
                return p.getNearestNode();
            }
            return null;
        }
        ContentActions d = findDelegate();
        return d != null ? SharedHelpers.findCoordinatesOfKind(d, 8) : this.nodeCoordinator.chain.root;
    }

    /**
     * Appends this walker's direct children to result, then scans only the newly added entries.
     * Delegated ones move to delegates; visible non-delegated ones recurse and append their own
     * children to the same list, while hidden ones are skipped with their subtrees. If result held
     * 2 items and 3 are added, indices 2 to 4 are scanned.
     */
    public final void collectDescendants(ArrayList result, ArrayList delegates) {
        ArrayList queue = result;
        int index = queue.size();
        collectAll(queue, false);
        int end = queue.size();
        for (int i = index; i < end; i++) {
            NodeChainWalker item = (NodeChainWalker) queue.get(i);
            if (item.isDelegated()) {
                delegates.add(item);
            } else if (!item.chainState.hidden) {
                item.collectDescendants(queue, delegates);
            }
        }
    }

    /**
     * Returns an interactive ContentActions node from a depth-first search over the kind-8 nodes
     * of this coordinator's chain. Without propagation, the first interactive node is returned.
     * With propagation, the search continues, returning the first sticky interactive node, or else
     * the first interactive one seen.
     */
    public final ContentActions findDelegate() {
        if (!this.chainState.propagate) {
            ModifierNode b = (ModifierNode) this.nodeCoordinator.chain.head;
            if ((b.aggregateMask & 8) != 0) {
                for (; b != null; b = b.next) {
                    if ((b.kindMask & 8) != 0) {
                        ModifierNode ext2 = b;
                        NodeStack stack = null;
                        while (ext2 != null) {
                            if (ext2 instanceof ContentActions) {
                                if (((ContentActions) ext2).isInteractive()) {
                                    return (ContentActions) ext2;
                                }
                            } else if ((ext2.kindMask & 8) != 0 && (ext2 instanceof BaseState)) {
                                ModifierNode t = ((BaseState) ext2).firstChild;
                                int i = 0;
                                for (ModifierNode t2 = t; t2 != null; t2 = t2.next) {
                                    if ((t2.kindMask & 8) != 0) {
                                        i++;
                                        if (i == 1) {
                                            ext2 = t2;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeStack(new ModifierNode[16]);
                                            }
                                            if (ext2 != null) {
                                                stack.add(ext2);
                                                ext2 = null;
                                            }
                                            stack.add(t2);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            ext2 = SetUtils.findLastPathElement(stack);
                        }
                    }
                    if ((b.aggregateMask & 8) == 0) {
                        break;
                    }
                }
            }
            return null;
        }
        // The propagating search also starts at the chain head, but keeps going after an
        // interactive node is found, in case a later one is sticky.
        ModifierNode b = (ModifierNode) this.nodeCoordinator.chain.head;
        if ((b.aggregateMask & 8) == 0) {
            return null;
        }
        // first interactive node, returned when no sticky one is found
        ContentActions fallback = null;
        while (b != null) {
            if ((b.kindMask & 8) != 0) {
                ModifierNode ext2 = b;
                NodeStack stack = null;
                while (ext2 != null) {
                    boolean descend = true;
                    if (ext2 instanceof ContentActions) {
                        ContentActions act = (ContentActions) ext2;
                        if (act.isInteractive()) {
                            if (act.isSticky()) {
                                return act;
                            }
                            if (fallback == null) {
                                fallback = act;
                            }
                        }
                        // Clearing descend makes a ContentActions node a leaf, as the else-if does
                        // in the search above.
                        descend = false;
                    }
                    if (descend && (ext2.kindMask & 8) != 0 && (ext2 instanceof BaseState)) {
                        ModifierNode t = ((BaseState) ext2).firstChild;
                        int i = 0;
                        for (ModifierNode t2 = t; t2 != null; t2 = t2.next) {
                            if ((t2.kindMask & 8) != 0) {
                                i++;
                                if (i == 1) {
                                    ext2 = t2;
                                } else {
                                    if (stack == null) {
                                        stack = new NodeStack(new ModifierNode[16]);
                                    }
                                    if (ext2 != null) {
                                        stack.add(ext2);
                                        ext2 = null;
                                    }
                                    stack.add(t2);
                                }
                            }
                        }
                        if (i == 1) {
                            continue;
                        }
                    }
                    ext2 = SetUtils.findLastPathElement(stack);
                }
            }
            if ((b.aggregateMask & 8) == 0) {
                break;
            }
            b = b.next;
        }
        return fallback;
    }

    /**
     * Returns the nearest coordinates resolved against their root node, or EMPTY when there are
     * none or they are not placed yet.
     */
    public final FocusRectResult getCoordinates() {
        LayoutNodeRef nodeRef = getNearestNode();
        LayoutNodeRef ref = null;
        if (nodeRef != null) {
            NodeMeasure state = nodeRef.getNodeState();
            if (state.isPlaced) {
                ref = nodeRef;
            }
        }
        return ref != null ? UiHelpers.getRootNode(ref).resolve(ref, true) : FocusRectResult.EMPTY;
    }

    /**
     * Starts from the same coordinates as getCoordinates but resolves them through
     * computeClampedBounds; missing or unplaced coordinates give EMPTY.
     */
    public final FocusRectResult getPositionInRoot() {
        LayoutNodeRef nodeRef = getNearestNode();
        LayoutNodeRef ref = null;
        if (nodeRef != null) {
            NodeMeasure state = nodeRef.getNodeState();
            if (state.isPlaced) {
                ref = nodeRef;
            }
        }
        return ref != null ? UiHelpers.computeClampedBounds(ref, true) : FocusRectResult.EMPTY;
    }

    /**
     * A hidden walker has no children unless the first argument is true. Delegated walkers return
     * only the delegated descendants reached through non-delegated ones, discarding the walkers
     * gathered in result and ignoring requireLayoutNodes. Other walkers return their direct
     * children.
     */
    public final List getChildrenList(boolean includeDeactivated, boolean requireLayoutNodes) {
        if (!includeDeactivated && this.chainState.hidden) {
            return EmptyList.INSTANCE;
        }
        ArrayList result = new ArrayList();
        if (isDelegated()) {
            ArrayList delegates = new ArrayList();
            collectDescendants(result, delegates);
            return delegates;
        }
        return collectAll(result, requireLayoutNodes);
    }

    /**
     * A delegated walker gets a copy merged with the states of its non-delegated descendants,
     * leaving its own state unchanged; any other walker gets its own state, not a copy.
     */
    public final ChainState getChainState() {
        if (isDelegated()) {
            ChainState copy = this.chainState.copy();
            ArrayList visited = new ArrayList();
            propagateState(visited, copy);
            return copy;
        }
        return this.chainState;
    }

    /**
     * A synthetic child returns its stored parent. Otherwise, with includeSelf, the nearest
     * ancestor coordinator whose state propagates is used; failing that, the nearest ancestor
     * whose chain includes kind 8. At the root, the result is null.
     */
    public final NodeChainWalker findParent() {
        NodeChainWalker parent = this.parent;
        if (parent != null) {
            return parent;
        }
        Key root = null;
        Key coordinator = this.nodeCoordinator;
        Key ancestor = null;
        if (this.includeSelf) {
            Key c = coordinator.getParent();
            while (true) {
                if (c != null) {
                    ChainState state = c.getChainState();
                    // A null state does not stop the search; it moves on to the next ancestor.
                    if (state != null && state.propagate) {
                        ancestor = c;
                        break;
                    } else {
                        c = c.getParent();
                    }
                } else {
                    break;
                }
            }
        }
        if (ancestor == null) {
            Key cand = coordinator.getParent();
            while (true) {
                if (cand == null) {
                    break;
                }
                if (cand.chain.includes(8)) {
                    root = cand;
                    break;
                }
                cand = cand.getParent();
            }
            ancestor = root;
        }
        if (ancestor != null) {
            return ReportLayoutUtils.createNodeRef(ancestor, this.includeSelf);
        }
        return null;
    }

    /**
     * Without a delegate, the chain root's bounds are used. Otherwise, bounds come from the
     * delegate's parentNode, with the input-modifier flag set when the parent state holds any
     * value under CONSIDER_INPUT_MODIFIERS.
     */
    public final FocusRectResult getBoundsInRoot() {
        ContentActions delegate = findDelegate();
        if (delegate == null) {
            return this.nodeCoordinator.chain.root.getBoundsFromRoot();
        }
        ModifierNode owningNode = ((ModifierNode) delegate).parentNode;
        AccessibilityKey key = AccessibilityKeys.CONSIDER_INPUT_MODIFIERS;
        Object considerInputModifiers = this.chainState.parentState.get(key);
        if (considerInputModifiers == null) {
            considerInputModifiers = null;
        }
        return UiComposeUtils.resolveLayoutInfo(owningNode, considerInputModifiers != null, true);
    }

    public final ChainState getState() {
        return this.chainState;
    }

    /**
     * True only for synthetic children made by createChild.
     */
    public final boolean hasParent() {
        return this.parent != null;
    }

    /**
     * Both includeSelf and the state's propagate flag are required, so synthetic children, built
     * with includeSelf false, are never delegated.
     */
    public final boolean isDelegated() {
        return this.includeSelf && this.chainState.propagate;
    }

    /**
     * Adds into chainState the states of non-delegated descendants, scanning each level as
     * collectDescendants does. Delegated descendants and their subtrees are left out. A hidden
     * walker's own state is still added by its caller, but nothing beneath it is.
     */
    public final void propagateState(ArrayList result, ChainState chainState) {
        if (!this.chainState.hidden) {
            ArrayList queue = result;
            int index = queue.size();
            collectAll(queue, false);
            int end = queue.size();
            for (int i = index; i < end; i++) {
                NodeChainWalker item = (NodeChainWalker) queue.get(i);
                if (!item.isDelegated()) {
                    chainState.add(item.chainState);
                    item.propagateState(queue, chainState);
                }
            }
        }
    }

    /**
     * Synthetic children never have children. Other walkers append their nearest kind-8
     * descendants. With requireLayoutNodes, a propagating state that found at least one child also
     * gets synthetic children: one at the end for an OWNER value, and one at the front for the
     * first LABELS entry.
     */
    public final List collectAll(ArrayList result, boolean requireLayoutNodes) {
        if (hasParent()) {
            return EmptyList.INSTANCE;
        }
        collectNodes(this.nodeCoordinator, result);
        if (requireLayoutNodes) {
            ChainState state = this.chainState;
            Object obj = state.parentState.get(PropertyKeys.OWNER);
            Owner owner = (Owner) (obj == null ? null : obj);
            if (owner != null && state.propagate && !result.isEmpty()) {
                result.add(this.createChild(owner, new ChainValue(10, owner)));
            }
            AccessibilityKey labelsKey = PropertyKeys.LABELS;
            if (state.parentState.containsKey(labelsKey) && !result.isEmpty() && state.propagate) {
                Object obj2 = state.parentState.get(labelsKey);
                if (obj2 == null) {
                    obj2 = null;
                }
                List labels = (List) obj2;
                String text;
                if (labels != null) {
                    text = (String) Collections2.first(labels);
                } else {
                    text = null;
                }
                if (text != null) {
                    result.add(0, this.createChild(null, new ChainText(text, 1)));
                }
            }
        }
        return result;
    }
}
