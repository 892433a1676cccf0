package unnamed;

import java.util.List;
import java.util.Map;

public final class m21 implements p81 {
    public final n21 a;
    public final int b;
    public final boolean c;
    public final float d;
    public final p81 e;
    public final float f;
    public final boolean g;
    public final CoroutineScope h;
    public final z00 i;
    public final long j;
    public final int k;
    public final List l;
    public final int m;
    public final int n;
    public final int o;
    public final xl1 p;
    public final int q;
    public final int r;

    public m21(n21 item, int index, boolean scrollForward, float delta, p81 result, float amount, boolean remeasure, CoroutineScope scope, z00 density, long constraints, int size, List items, int startOffset, int endOffset, int total, xl1 orientation, int after, int spacing) {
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
    public final Map a() {
        return this.e.a();
    }

    @Override
    public final void b() {
        this.e.b();
    }

    @Override
    public final jh0 c() {
        return this.e.c();
    }

    @Override
    public final int d() {
        return this.e.d();
    }

    @Override
    public final ConfigSource e() {
        return this.e.e();
    }

    @Override
    public final ConfigSource f() {
        return this.e.f();
    }

    @Override
    public final int g() {
        return this.e.g();
    }

    /**
     * Tries to apply a small scroll by shifting the existing items. It returns null, meaning a
     * full remeasure is needed, when remeasure is pending, there are no items, item is null, the
     * new index is out of range, or an edge item is flagged o.
     */
    public final m21 h(int delta, boolean updateItems) {
        if (this.g) {
            return null;
        }
        List items = this.l;
        if (items.isEmpty()) {
            return null;
        }
        n21 item = this.a;
        if (item == null) {
            return null;
        }
        int count = item.a();
        // The index moves opposite to delta: index 5 with delta 2 gives 3, and the result must
        // stay in [0, count).
        int newIndex = this.b - delta;
        if (newIndex < 0 || newIndex >= count) {
            return null;
        }
        n21 head = (n21) xr.g0(items);
        n21 tail = (n21) xr.m0(items);
        if (head.o || tail.o) {
            return null;
        }
        int headOffset = head.j;
        int endOffset = this.n;
        int startOffset = this.m;
        // Negative delta needs both the head's and the tail's far edge more than -delta beyond the
        // offsets. For example, head.j 10, size 40 and startOffset 0 give 50, so delta -50 fails.
        // Positive delta needs startOffset - head.j and endOffset - tail.j both above delta.
        if (delta < 0) {
            if (Math.min((head.a() + headOffset) - startOffset, (tail.a() + tail.j) - endOffset) <= -delta) {
                return null;
            }
        } else if (Math.min(startOffset - headOffset, endOffset - tail.j) <= delta) {
            return null;
        }
        int size = items.size();
        for (int idx = 0; idx < size; idx++) {
            n21 current = (n21) items.get(idx);
            int[] offsets = current.q;
            if (!current.o) {
                // Only items not flagged o move: their position and the odd slots of their packed
                // offsets shift by delta.
                current.j += delta;
                int length = offsets.length;
                for (int pos = 0; pos < length; pos++) {
                    // only odd slots of the packed offsets are shifted
                    if ((pos & 1) != 0) {
                        offsets[pos] += delta;
                    }
                }
                if (updateItems) {
                    int childCount = current.b.size();
                    for (int child = 0; child < childCount; child++) {
                        k11 holder = current.i;
                        Object key = current.g;
                        gd0.k(((ObjectMap) holder.a).g(key));
                    }
                }
            }
        }
        // Once the forward direction is set it stays set; a positive delta also sets it.
        boolean scrollForward = this.c || delta > 0;
        return new m21(this.a, newIndex, scrollForward, delta, this.e, this.f, this.g, this.h, this.i, this.j, this.k, items, this.m, this.n, this.o, this.p, this.q, this.r);
    }

    public final long i() {
        p81 result = this.e;
        // Packs g() into the high 32 bits and d() into the low 32; the mask keeps a negative d()
        // from filling the high bits.
        return ((long) result.g() << 32) | (result.d() & 0xffffffffL);
    }
}
