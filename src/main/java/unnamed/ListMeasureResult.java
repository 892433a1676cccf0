package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The result of measuring a lazy list: the layout (size and placement) it measured to, and what
 * the list state learns from the pass: the first visible item and its scroll offset, how much of
 * the scroll delta was consumed, whether it can scroll further, the visible items' info, and the
 * viewport bounds, paddings and spacing.
 */
public final class ListMeasureResult implements LayoutResult {
    public final MeasuredItem firstVisibleItem;
    public final int firstVisibleItemScrollOffset;
    public final boolean canScrollForward;
    public final float consumedScroll;
    public final LayoutResult layout;
    public final float scrollBackAmount;
    public final boolean remeasureNeeded;
    public final CoroutineScope coroutineScope;
    public final LazyMeasureContext density;
    public final long childConstraints;
    public final int stickyHeadersSize;
    public final List visibleItemsInfo;
    public final int viewportStartOffset;
    public final int viewportEndOffset;
    public final int totalItemsCount;
    public final Orientation orientation;
    public final int afterContentPadding;
    public final int mainAxisItemSpacing;

    public ListMeasureResult(MeasuredItem firstVisibleItem, int firstVisibleItemScrollOffset, boolean canScrollForward, float consumedScroll, LayoutResult layout, float scrollBackAmount, boolean remeasureNeeded, CoroutineScope coroutineScope, LazyMeasureContext density, long childConstraints, int stickyHeadersSize, List visibleItemsInfo, int viewportStartOffset, int viewportEndOffset, int totalItemsCount, Orientation orientation, int afterContentPadding, int mainAxisItemSpacing) {
        this.firstVisibleItem = firstVisibleItem;
        this.firstVisibleItemScrollOffset = firstVisibleItemScrollOffset;
        this.canScrollForward = canScrollForward;
        this.consumedScroll = consumedScroll;
        this.layout = layout;
        this.scrollBackAmount = scrollBackAmount;
        this.remeasureNeeded = remeasureNeeded;
        this.coroutineScope = coroutineScope;
        this.density = density;
        this.childConstraints = childConstraints;
        this.stickyHeadersSize = stickyHeadersSize;
        this.visibleItemsInfo = visibleItemsInfo;
        this.viewportStartOffset = viewportStartOffset;
        this.viewportEndOffset = viewportEndOffset;
        this.totalItemsCount = totalItemsCount;
        this.orientation = orientation;
        this.afterContentPadding = afterContentPadding;
        this.mainAxisItemSpacing = mainAxisItemSpacing;
    }

    /** True when items before the first visible one exist or it is scrolled into. */
    public boolean canScrollBackward() {
        return (firstVisibleItem != null && firstVisibleItem.index != 0) || firstVisibleItemScrollOffset != 0;
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public Map getAlignmentLines() {
        return layout.getAlignmentLines();
    }

    @Override
    public BiActionHandler getHandler() {
        return layout.getHandler();
    }

    @Override
    public Parser getPrimaryCallback() {
        return layout.getPrimaryCallback();
    }

    @Override
    public Parser getSecondaryCallback() {
        return layout.getSecondaryCallback();
    }

    @Override
    public void placeChildren() {
        layout.placeChildren();
    }
}
