package unnamed;

/** Helpers on modifier nodes: focus search, their coordinator and layout node, chaining. */
public final class NodeUtils {
    private NodeUtils() {
    }

    /**
     * Searches from the focused node of from's owner in direction (a FocusMove value) for a focus
     * target that filter accepts, and focuses it. True when one was found and focused.
     */
    public static boolean searchInDirection(FocusNode from, FocusNode searchNode, int direction, NodeFilter filter) {
        FocusManagerOwner manager = from.focusManager();
        if (manager == null) {
            manager = searchNode.focusManager();
        }
        if (manager == null) {
            return false;
        }
        Boolean moved = manager.focusSearch(direction, null, filter);
        return Boolean.TRUE.equals(moved);
    }

    /** The coordinator of an attached node; kind is the node kind that wants it. */
    public static LayoutNodeRef requireCoordinator(ModifierNode node, int kind) {
        return HostWriter.findCoordinatesOfKind(node, kind);
    }

    /** The layout node of an attached node. */
    public static Key requireLayoutNode(ModifierNode node) {
        return HostWriter.findCoordinatesOfKind(node, 2).layoutNode;
    }

    /** The layout node of an attached traversable node. */
    public static Key requireLayoutNode(TraversableKeyNode node) {
        return requireLayoutNode((ModifierNode) node);
    }

    /** Pushes the head of each child layout node of node's layout node, in child order. */
    public static void addLayoutNodeChildren(NodeStack stack, ModifierNode node) {
        NodeStack children = requireLayoutNode(node).getChildren();
        for (int i = 0; i < children.size; i++) {
            stack.add(((Key) children.content[i]).nodes.head);
        }
    }

    /** modifier followed by element. */
    public static Modifier chainElement(Modifier modifier, Modifier element) {
        return modifier.then(element);
    }

    /** The modifier with its composed parts composed in composer. */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ModifierOps.materialize(composer, modifier);
    }

    /**
     * The scrolling container of a lazy list: modifier clipped along the scroll axis, followed by
     * beyondBounds, and (while enabled) the list's drag gesture, which scrolls state through
     * overscroll. The list's own gesture flings; flingBehavior and interactions are not needed.
     */
    public static Modifier scrollable(Modifier modifier, ListState state, Orientation orientation, Overscroll overscroll, boolean enabled, FlingBehavior flingBehavior, EventChannel interactions, Modifier beyondBounds) {
        Modifier clip = ScrollClipShapes.clip(EmptyModifier.INSTANCE, orientation == Orientation.Vertical ? ScrollClipShapes.VERTICAL : ScrollClipShapes.HORIZONTAL);
        Modifier contained = modifier.then(clip).then(beyondBounds);
        ScrollElement.DragHandler handler = state.dragHandler(overscroll, enabled);
        if (!enabled) {
            return contained;
        }
        return PointerInputKt.pointerInput(contained, state, handler);
    }
}
