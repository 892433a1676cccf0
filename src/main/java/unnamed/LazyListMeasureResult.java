package unnamed;

import java.util.List;
import java.util.Map;

public final class LazyListMeasureResult implements LayoutResult {
    public final MeasuredItem a;
    public final int b;
    public final boolean c;
    public final float d;
    public final LayoutResult e;
    public final float f;
    public final boolean g;
    public final CoroutineScope h;
    public final DelegatingMeasureScope i;
    public final long j;
    public final int k;
    public final List l;
    public final int m;
    public final int n;
    public final int o;
    public final Orientation p;
    public final int q;
    public final int r;

    public LazyListMeasureResult(MeasuredItem item, int index, boolean scrollForward, float delta, LayoutResult result, float amount, boolean remeasure, CoroutineScope scope, DelegatingMeasureScope density, long constraints, int size, List items, int startOffset, int endOffset, int total, Orientation orientation, int after, int spacing) {
        this.a = item;
        this.b = index;
        this.c = scrollForward;
        this.d = delta;
        this.e = result;
        this.f = amount;
        this.g = remeasure;
        this.h = scope;
        this.i = density;
        this.j = constraints;
        this.k = size;
        this.l = items;
        this.m = startOffset;
        this.n = endOffset;
        this.o = total;
        this.p = orientation;
        this.q = after;
        this.r = spacing;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.e.getAlignmentLines();
    }

    @Override
    public final void placeChildren() {
        this.e.placeChildren();
    }

    @Override
    public final BiActionHandler getHandler() {
        return this.e.getHandler();
    }

    @Override
    public final int getHeight() {
        return this.e.getHeight();
    }

    @Override
    public final Parser getPrimaryCallback() {
        return this.e.getPrimaryCallback();
    }

    @Override
    public final Parser getSecondaryCallback() {
        return this.e.getSecondaryCallback();
    }

    @Override
    public final int getWidth() {
        return this.e.getWidth();
    }

    /**
     * Tries to apply a small scroll by shifting the existing items. It returns null, meaning a
     * full remeasure is needed, when remeasure is pending, there are no items, item is null, the
     * new index is out of range, or an edge item is pinned.
     */
    public final LazyListMeasureResult h(int delta, boolean updateItems) {
        if (this.g) {
            return null;
        }
        List items = this.l;
        if (items.isEmpty()) {
            return null;
        }
        MeasuredItem item = this.a;
        if (item == null) {
            return null;
        }
        int count = item.sizeWithSpacing();
        // The index moves opposite to delta: index 5 with delta 2 gives 3, and the result must
        // stay in [0, count).
        int newIndex = this.b - delta;
        if (newIndex < 0 || newIndex >= count) {
            return null;
        }
        MeasuredItem head = (MeasuredItem) ListExtensions.first(items);
        MeasuredItem tail = (MeasuredItem) ListExtensions.last(items);
        if (head.pinned || tail.pinned) {
            return null;
        }
        int headOffset = head.mainAxisOffset;
        int endOffset = this.n;
        int startOffset = this.m;
        // Negative delta needs both the head's and the tail's far edge more than -delta beyond the
        // offsets. For example, head offset 10, size 40 and startOffset 0 give 50, so delta -50 fails.
        // Positive delta needs startOffset and endOffset minus the head's and tail's offsets both above delta.
        if (delta < 0) {
            if (Math.min((head.sizeWithSpacing() + headOffset) - startOffset, (tail.sizeWithSpacing() + tail.mainAxisOffset) - endOffset) <= -delta) {
                return null;
            }
        } else if (Math.min(startOffset - headOffset, endOffset - tail.mainAxisOffset) <= delta) {
            return null;
        }
        int size = items.size();
        for (int idx = 0; idx < size; idx++) {
            MeasuredItem current = (MeasuredItem) items.get(idx);
            long[] offsets = current.offsets;
            if (!current.pinned) {
                // Only items not pinned move: their position and the main-axis halves of their packed
                // offsets shift by delta.
                current.mainAxisOffset += delta;
                int length = offsets.length;
                for (int pos = 0; pos < length; pos++) {
                    // the main axis is y, the low half of each packed offset
                    if (delta != 0) {
                        offsets[pos] = (offsets[pos] & 0xffffffff00000000L) | ((int) offsets[pos] + delta & 0xffffffffL);
                    }
                }
                if (updateItems) {
                    int childCount = current.placeables.size();
                    for (int child = 0; child < childCount; child++) {
                        // These items run no placement animation of their own (ItemAnimator only
                        // keeps committed offsets by key), so a scroll applied in place leaves
                        // nothing more to move.
                    }
                }
            }
        }
        // Once the forward direction is set it stays set; a positive delta also sets it.
        boolean scrollForward = this.c || delta > 0;
        return new LazyListMeasureResult(this.a, newIndex, scrollForward, delta, this.e, this.f, this.g, this.h, this.i, this.j, this.k, items, this.m, this.n, this.o, this.p, this.q, this.r);
    }

    public final long i() {
        LayoutResult result = this.e;
        // Packs g() into the high 32 bits and d() into the low 32; the mask keeps a negative d()
        // from filling the high bits.
        return ((long) result.getWidth() << 32) | (result.getHeight() & 0xffffffffL);
    }
}
