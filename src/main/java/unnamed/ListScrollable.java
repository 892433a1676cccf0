package unnamed;

import java.util.List;

/**
 * The scroll indicator state of a lazy list: which part of the list is in view, worked out from
 * the list's last measure (its first visible item and offset, how many items are visible, how many
 * there are). Fractions are of the whole list; an average item size stands in for the sizes of
 * the items not measured.
 */
public final class ListScrollable {
    public final ListState state;

    public ListScrollable(ListState state) {
        this.state = state;
    }

    private LazyListMeasureResult result() {
        Object info = state.scrollState().layoutInfo.getValue();
        return info instanceof LazyListMeasureResult ? (LazyListMeasureResult) info : null;
    }

    /** True when the list is longer than its viewport (something to indicate). */
    public boolean isScrollable() {
        LazyListMeasureResult result = result();
        return result != null && (result.c || ListScrollState.canScrollBackward(result));
    }

    /** The part of the list in view, from 0 to 1. */
    public float sizeFraction() {
        LazyListMeasureResult result = result();
        if (result == null || result.o == 0) {
            return 1.0F;
        }
        List visible = result.l;
        int count = visible != null ? visible.size() : 0;
        return Math.max(0.05F, Math.min(1.0F, count / (float) result.o));
    }

    /** Where the part in view starts, from 0 to 1 - sizeFraction(). */
    public float offsetFraction() {
        LazyListMeasureResult result = result();
        if (result == null || result.o == 0) {
            return 0.0F;
        }
        float viewport = Math.max(1, result.n - result.m);
        List visible = result.l;
        int count = visible != null && !visible.isEmpty() ? visible.size() : 1;
        float averageItem = viewport / count;
        float first = state.getFirstVisibleItemIndex() + state.getFirstVisibleItemScrollOffset() / Math.max(1.0F, averageItem);
        return Math.max(0.0F, Math.min(1.0F - sizeFraction(), first / result.o));
    }
}
