package unnamed;

/**
 * What a vertical lazy list is measured with: its state, the items (itemProvider yields the
 * current ItemContentProvider), the content padding, the vertical arrangement (its spacing goes
 * between items; it places them when they don't fill the viewport), the horizontal alignment of
 * items, the sticky headers (null without), and the coroutine scope animations run in.
 */
public final class LazyListConfig {
    public final ListScrollState state;
    public final Action itemProvider;
    public final PaddingValues contentPadding;
    public final VerticalArrangement verticalArrangement;
    public final HorizontalAlign horizontalAlignment;
    public final StickyItems stickyHeaders;
    public final CoroutineScope scope;

    public LazyListConfig(ListScrollState state, Action itemProvider, PaddingValues contentPadding, VerticalArrangement verticalArrangement, HorizontalAlign horizontalAlignment, StickyItems stickyHeaders, CoroutineScope scope) {
        this.state = state;
        this.itemProvider = itemProvider;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.stickyHeaders = stickyHeaders;
        this.scope = scope;
    }
}
