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

    public ComposableCache(Object stateHolder, Action itemProvider) {
        this.stateHolder = stateHolder;
        this.provider = itemProvider;
        this.itemProvider = itemProvider;
    }
}
