package unnamed;

/**
 * The item content factory of a lazy list: the saveable state holder item contents keep their
 * state in, and the provider of the current items (an ItemContentProvider read afresh on each
 * get, so a measure pass sees the latest items).
 */
public final class ComposableCache {
    /** The saveable state holder of the item contents. */
    public final Object stateHolder;
    /** Yields the current ItemContentProvider. */
    public final Action provider;
    /** Same as provider. */
    public final Action itemProvider;

    /** The item node of each key, reused while its content stays composed. */
    private final java.util.HashMap<Object, LazyItemNode> nodes = new java.util.HashMap<>();

    public ComposableCache(Object stateHolder, Action itemProvider) {
        this.stateHolder = stateHolder;
        this.provider = itemProvider;
        this.itemProvider = itemProvider;
    }

    /**
     * The composable content of item index keyed key: it composes the item (looking the key up
     * again when the item moved) inside the state holder, so item state survives scrolling out.
     */
    public Object getContent(int index, Object key) {
        LazyItemNode node = nodes.get(key);
        if (node != null && node.content != null) {
            return node.content;
        }
        node = new LazyItemNode(key, index);
        node.content = new ComposableLambda(key.hashCode(), true, new DispatchingComposeLambda(12, this, node));
        nodes.put(key, node);
        return node.content;
    }
}
