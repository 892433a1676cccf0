package unnamed;

/**
 * Computes a lazy list's ItemContentProvider from its items: intervals is the (derived) state
 * holding the LazyListConfig.Items the list content built; state and range are the list state and
 * the nearest-item range the provider is made for.
 */
public final class ItemProviderFactory implements Action {
    public final Readable intervals;
    public final ListState state;
    public final Object range;
    public final int kind;

    public ItemProviderFactory(Readable intervals, ListState state, Object range, int kind) {
        this.intervals = intervals;
        this.state = state;
        this.range = range;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ((LazyListConfig.Items) intervals.getValue()).provider();
    }
}
