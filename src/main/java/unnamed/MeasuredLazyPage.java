package unnamed;

import java.util.List;

/**
 * The result of measuring a lazy list: the first visible item and how far it is scrolled off,
 * whether the list can scroll further, the scroll the measure consumed, the layout, and the
 * visible items (MeasuredPageItem) with the viewport and the item count.
 */
public final class MeasuredLazyPage {
    public final MeasuredPageItem firstVisibleItem;
    public final int firstVisibleItemScrollOffset;
    public final boolean canScrollForward;
    public final float consumedScroll;
    public final MetricsSource layout;
    public final float scrollBackAmount;
    public final boolean remeasureNeeded;
    public final CoroutineScope scope;
    public final DensityConverter density;
    public final long childConstraints;
    public final int viewportStartOffset;
    public final List items;
    public final int viewportEndOffset;
    public final int totalItemsCount;
    public final int afterContentPadding;
    public final LayoutOrientation orientation;
    public final int mainAxisItemSpacing;
    public final int beforeContentPadding;

    public MeasuredLazyPage(MeasuredPageItem firstVisibleItem, int firstVisibleItemScrollOffset, boolean canScrollForward,
            float consumedScroll, MetricsSource layout, float scrollBackAmount, boolean remeasureNeeded, CoroutineScope scope,
            DensityConverter density, long childConstraints, int viewportStartOffset, List items, int viewportEndOffset,
            int totalItemsCount, int afterContentPadding, LayoutOrientation orientation, int mainAxisItemSpacing,
            int beforeContentPadding) {
        this.firstVisibleItem = firstVisibleItem;
        this.firstVisibleItemScrollOffset = firstVisibleItemScrollOffset;
        this.canScrollForward = canScrollForward;
        this.consumedScroll = consumedScroll;
        this.layout = layout;
        this.scrollBackAmount = scrollBackAmount;
        this.remeasureNeeded = remeasureNeeded;
        this.scope = scope;
        this.density = density;
        this.childConstraints = childConstraints;
        this.viewportStartOffset = viewportStartOffset;
        this.items = items;
        this.viewportEndOffset = viewportEndOffset;
        this.totalItemsCount = totalItemsCount;
        this.afterContentPadding = afterContentPadding;
        this.orientation = orientation;
        this.mainAxisItemSpacing = mainAxisItemSpacing;
        this.beforeContentPadding = beforeContentPadding;
    }
}
